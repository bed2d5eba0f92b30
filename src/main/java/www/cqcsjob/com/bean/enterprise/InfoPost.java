/*
 * Adds nothing to EnterpriseInfoGet, so it carries the same four text fields.
 */
package www.cqcsjob.com.bean.enterprise;

public class InfoPost extends EnterpriseInfoGet {
}
