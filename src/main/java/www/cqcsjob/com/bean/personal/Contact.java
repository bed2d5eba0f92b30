/*
 * Adds nothing to ContactGet; it reuses that class's fields and constructor unchanged.
 */
package www.cqcsjob.com.bean.personal;

import www.cqcsjob.com.bean.resumededetails.ContactGet;

public class Contact extends ContactGet {
}
