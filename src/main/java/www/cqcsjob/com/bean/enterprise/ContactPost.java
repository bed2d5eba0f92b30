/*
 * Reuses EnterpriseContactGet's fields and constructor unchanged, adding no members of its own.
 */
package www.cqcsjob.com.bean.enterprise;

public class ContactPost extends EnterpriseContactGet {
}
