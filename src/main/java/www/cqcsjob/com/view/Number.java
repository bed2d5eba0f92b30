package www.cqcsjob.com.view;

/**
 * Receives how many jobs the company may still publish (http/GetNumber).
 */
public interface Number {
    void getNumber(int number);
}
