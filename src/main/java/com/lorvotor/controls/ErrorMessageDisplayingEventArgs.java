package com.lorvotor.controls;

/**
 * Carries the message a barcode is about to show; a handler may replace it.
 */
class ErrorMessageDisplayingEventArgs extends EventArgs
{
	private String _errorMessage;

	public ErrorMessageDisplayingEventArgs(String errorMessage)
	{
		this.setErrorMessage(errorMessage);
	}

	public String setErrorMessage(String value)
	{
		this._errorMessage = value;
		return value;
	}

	public String getErrorMessage()
	{
		return this._errorMessage;
	}
}
