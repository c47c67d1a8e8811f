/*
 * Mutable holder of four floats (OutR, OutX, OutY, InR), a Checked flag and an int number. The
 * empty constructor leaves the floats at 0, the flag false and number 0.
 */
package yzh.cd.selberex.entity;

public class Item {
	private boolean Checked;
	private float InR;

	private float OutR;
	private float OutX;
	private float OutY;
	private int number;
	
	public Item(){
		
	}

	/**
	 * Parameter order differs from field order: the three Out values come first, then InR, then
	 * checked and number, so calls must follow this order.
	 */
	public Item(float outR, float outX, float outY, float inR,
			boolean checked, int number) {
		super();
		OutR = outR;
		OutX = outX;
		OutY = outY;
		InR = inR;
		Checked = checked;
		this.number = number;
	}

	public float getInR() {
		return InR;
	}

	public int getNumber() {
		return number;
	}

	public float getOutR() {
		return OutR;
	}

	public float getOutX() {
		return OutX;
	}

	public float getOutY() {
		return OutY;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	public void setInR(float inR) {
		InR = inR;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setOutR(float outR) {
		OutR = outR;
	}

	public void setOutX(float outX) {
		OutX = outX;
	}

	public void setOutY(float outY) {
		OutY = outY;
	}
}
