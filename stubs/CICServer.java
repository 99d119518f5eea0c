/*
 * Stand-in for the realtime text server, which is not here: a small working replacement that
 * speaks the viewer's side of the protocol and sends a stream read from a file.
 *
 * Run: java stubs/CICServer.java PORT STREAMFILE USER:PASSWORD...
 *
 * It listens on 127.0.0.1:PORT. For each connection it reads the login line
 * <CONNECTCIC USERNAME="..." PASSWORD="...">, whose password is the MD5 hash of the typed one in
 * hex; when the user name (URL-decoded) and that hash match a USER:PASSWORD argument it sends the
 * bytes of STREAMFILE as they are, otherwise the bad-password command 0x02 "SP=FAIL" 0x03. After
 * a login it lets in, it sends its own ping 0x02 'Y' 0x03 every second until the connection
 * closes; the viewer's PING lines, its pings back, are read and not answered. It prints each
 * CHATBACK and NOTES line URL-decoded, and closes the connection on CLOSE or when the viewer's
 * stream ends.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CICServer
{
	private static final byte[] BAD_PASSWORD = "\u0002SP=FAIL\u0003".getBytes();
	private static final byte[] PING = { 0x02, 'Y', 0x03 };
	private static final Pattern LOGIN = Pattern.compile("USERNAME=\"(.*?)\" PASSWORD=\"(.*?)\"");

	public static void main(String[] args) throws Exception
	{
		byte[] aBStream = Files.readAllBytes(Paths.get(args[1]));
		ServerSocket oServer = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("CICServer listening on " + oServer.getLocalSocketAddress());
		while (true)
		{
			Socket oSocket = oServer.accept();
			new Thread(() -> serve(oSocket, aBStream, args)).start();
		}
	}

	private static boolean accepts(String sUser, String sHash, String[] args) throws Exception
	{
		for (int i = 2; i < args.length; i++)
		{
			int iColon = args[i].indexOf(':');
			if (iColon > 0 && args[i].substring(0, iColon).equals(sUser)
					&& String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
							.digest(args[i].substring(iColon + 1).getBytes("UTF-8")))).equalsIgnoreCase(sHash))
			{
				return true;
			}
		}
		return false;
	}

	// From here on the ping thread is the only writer on the connection, so writes don't interleave.
	private static void pingEverySecond(Socket oSocket, OutputStream oOut)
	{
		Thread oPinger = new Thread(() ->
		{
			try
			{
				while (!oSocket.isClosed())
				{
					oOut.write(PING);
					oOut.flush();
					Thread.sleep(1000);
				}
			}
			catch (Exception e)
			{
				// the connection closed
			}
		});
		oPinger.setDaemon(true);
		oPinger.start();
	}

	private static void serve(Socket oSocket, byte[] aBStream, String[] args)
	{
		try (Socket s = oSocket)
		{
			BufferedReader oIn = new BufferedReader(new InputStreamReader(s.getInputStream()));
			OutputStream oOut = s.getOutputStream();
			String sLine = oIn.readLine();
			System.out.println(sLine);
			Matcher oLogin = LOGIN.matcher(sLine == null ? "" : sLine);
			boolean bOk = oLogin.find() && accepts(URLDecoder.decode(oLogin.group(1), "UTF-8"), oLogin.group(2), args);
			oOut.write(bOk ? aBStream : BAD_PASSWORD);
			oOut.flush();
			if (bOk)
			{
				pingEverySecond(s, oOut);
			}
			while ((sLine = oIn.readLine()) != null && !sLine.equals("CLOSE"))
			{
				if (sLine.startsWith("CHATBACK ") || sLine.startsWith("NOTES "))
				{
					System.out.println(URLDecoder.decode(sLine, "UTF-8"));
				}
			}
			System.out.println("Connection closed");
		}
		catch (Exception e)
		{
			System.err.println("CICServer " + e);
		}
	}
}
