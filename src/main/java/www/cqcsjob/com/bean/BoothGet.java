/*
 * Declares an empty type with no fields or methods.
 */
package www.cqcsjob.com.bean;

public class BoothGet {
}
