/*
 * Adds nothing to PublishContactPost, so it has exactly that class's fields and accessors.
 */
package www.cqcsjob.com.bean.enterprise;

public class ContactThreeGet extends PublishContactPost {
}
