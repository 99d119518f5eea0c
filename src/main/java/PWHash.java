import java.security.MessageDigest;

/**
 * Hash of the password text that the client works out at login: MD5, in lower-case hex digits.
 */
public class PWHash
{
	/**
	 * Returns the empty string when MD5 or UTF-8 is unavailable, since the exception is only
	 * logged.
	 */
	public static String getHash(String szPW)
	{
		StringBuffer sbHash = new StringBuffer();
		try
		{
			byte[] aBDigest = MessageDigest.getInstance("MD5").digest(szPW.getBytes("UTF-8"));
			for (int i = 0; i < aBDigest.length; i++)
			{
				// The mask stops a negative byte printing as ffffffxx, and %02x pads, so byte 10
				// gives "0a".
				sbHash.append(String.format("%02x", aBDigest[i] & 0xFF));
			}
		}
		catch (Exception e)
		{
			System.err.println("PWHash " + e.toString());
		}
		return sbHash.toString();
	}
}
