/*
 * Holds two ints, number and red_point, both 0 until set, through plain getters and setters.
 */
package www.cqcsjob.com.bean;

public class MeTwoValueGet{
	private  int number;
	private  int red_point;

	public int getRed_point() {
		return red_point;
	}

	public void setRed_point(int red_point) {
		this.red_point = red_point;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
