/*
 * Pairs a label with text that carries a fixed leading indent.
 */
package com.valravo.popclient.model;

/**
 * 缩进的文本
 */
public final class IndentedLabel {

	private String indentedText;
	
	private String label;
	
	public IndentedLabel(){}

	public IndentedLabel(String indentedHTML, String label) {
		// Prepends eight spaces, so text abc is stored as eight spaces followed by abc; the no-arg
		// constructor leaves both fields null.
		this.indentedText = "        " + indentedHTML;
		this.label = label;
	}
	
	public final String getIndentedText() {
		return indentedText;
	}
	
	public final String getLabel() {
		return label;
	}
}
