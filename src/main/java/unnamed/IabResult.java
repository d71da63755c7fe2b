package unnamed;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a message (String).
 */
public final class IabResult
{
	public int response;
	public String message;

    public IabResult(int response, String message)
    {
        this.response = response;
        // A blank message is replaced by the code's description. Otherwise the description is
        // appended in parentheses.
        if (message == null || message.trim().length() == 0)
        	this.message = ResponseMessages.getResponseDesc(response);
        else
        	this.message = message + " (" + ResponseMessages.getResponseDesc(response) + ")";
    }

    /**
     * Only response code 0 counts as success. Every other code, negative or positive, is a
     * failure.
     */
    public final boolean isSuccess()
    {
        return this.response == 0;
    }

    public final boolean isFailure()
    {
        return !isSuccess();
    }

    /**
     * Concatenating with "" gives "null" instead of throwing if message was later set to null.
     */
    @Override
    public final String toString()
    { return "" + this.message; }
}
