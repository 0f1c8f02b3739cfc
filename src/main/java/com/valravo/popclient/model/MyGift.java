/*
 * Extends Gift with one order's details: order id, purchase time, delivery address, phone,
 * receiver, quantity, a text state and a numeric status code. Fields are filled through setters,
 * while name, price and function stay in Gift. The text state and the int statusCode are separate
 * fields and nothing keeps them in step.
 */
package com.valravo.popclient.model;

public final class MyGift extends Gift {

	/**
	 * Starts at -1 rather than 0 and keeps that value until setOrderId is called.
	 */
	private long orderId = -1;
	/**
	 * Starts as a fixed all-zero date-time text rather than null, so printing it before setBuyTime
	 * never shows null.
	 */
	private String buyTime = "0000-00-00 00:00:00";
	private String address;
	private String tel;
	private String receiver;
	private String state;
	private int quantity;

	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public final void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public final void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public final void setState(String state) {
		this.state = state;
	}
	
	public final String getReceiver() {
		return this.receiver;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getState() {
		return this.state;
	}

	public final void setTel(String tel) {
		this.tel = tel;
	}

	public final int getQuantity() {
		return this.quantity;
	}

	public final void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public final String getAddress() {
		return this.address;
	}

	public final String getTel() {
		return this.tel;
	}

	public final long getOrderId() {
		return this.orderId;
	}

	public final String getBuyTime() {
		return this.buyTime;
	}

	/**
	 * Quantity and receiver are left out. Name, price and function come from the inherited
	 * getName, getPrice and getFunction.
	 */
	@Override
	public final String toString() {
		return "MyGift [address=" + address + ", tel=" + tel + ", orderId=" + orderId + ", buyTime=" + buyTime + ", state=" + state + ", getName()=" + getName() + ", getPrice()=" + getPrice()
				+ ", getFunction()=" + getFunction() + "]";
	}

	private int statusCode;

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public final int getStatusCode() {
		return statusCode;
	}
}
