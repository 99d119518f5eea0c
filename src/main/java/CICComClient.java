import java.applet.Applet;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URLEncoder;

public class CICComClient
{
	public TeleViewDoc TDoc;

	private Socket m_oSocket;
	private Applet m_oApplet;
	private Thread m_tIOThread;
	private PrintWriter m_oToServer;

	public boolean m_bRunning = true;
	public boolean m_bKickfocus = false;

	public CICComClient()
	{
		TDoc = new TeleViewDoc(null);
		setComm();
	}

	public CICComClient(String host, int port, Applet oApplet)
	{
		m_oApplet = oApplet;
		// The applet must be a CartViewClient or this cast throws.
		CartViewClient oApp = (CartViewClient) m_oApplet;
		TDoc = new TeleViewDoc(oApp);
		oApp.ConnectingSplash();
		init(host, port);
		oApp.ConnectedSplash();
	}

	public CICComClient(String host, int port)
	{
		TDoc = new TeleViewDoc(null);
		init(host, port);
	}

	public static void main(String[] args) throws IOException
	{
		try
		{
			// values defined by the user
			String host = "localhost";
			int port = 80;
			// Falls back to localhost:80 unless exactly a host and a port are given.
			if (args.length != 2)
			{
				host = "localhost";
				port = 80;
			}
			else
			{
				host = args[0];
				port = Integer.parseInt(args[1]);
			}
			new CICComClient(host, port);
		}
		catch (Exception ee)
		{
			System.err.println("CUCCinClient 1" + ee.toString());
		}
	}

	public void setComm()
	{
		String server_host = "localhost";
		int server_port = 80;

		init(server_host, server_port);
	}

	private void exitProgram(WindowEvent wsm)
	{
		try
		{
			// CLOSE is sent and flushed before the socket closes and the JVM exits.
			m_oToServer.println("CLOSE");
			m_oToServer.flush();
			System.err.println("Halt Program");
			System.err.println("CLOSE");
			System.err.flush();
			m_oSocket.close();
			System.exit(0);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void endCom()
	{
		try
		{
			// The reader loop checks this flag only after a read returns, so it stops after the
			// next block or at end of stream.
			m_bRunning = false; // stop the thread that reads input from the socket
			serverComm("CLOSE"); // send the message
			m_oSocket.close(); // close the socket
			m_tIOThread = null; // drop the reader thread reference
		}
		catch (IOException e)
		{
			System.err.println("endComErr " + e.toString());
		}
	}

	/***********************************************************************
	 * This is how strings are passed to the server.
	 **********************************************************************/
	protected void serverComm(String message)
	{
		try
		{
			m_oToServer.println(message);
			m_oToServer.flush();
		}
		catch (Exception e)
		{
			System.err.println("ServerComErr " + e.toString());
		}
	}

	public void sendNotes(int iLineNum, String sNotes)
	{
		// Tell the server about note
		String sDL = "NOTES " + iLineNum + " " + URLEncoder.encode(sNotes);
		m_oToServer.println(sDL);
		m_oToServer.flush();
	}

	public void sendChatBack(String sMsg)
	{
		String sDL = "CHATBACK " + URLEncoder.encode(sMsg);
		m_oToServer.println(sDL);
		m_oToServer.flush();
	}

	public void sendPingBack()
	{
		String sDL = "PING ";
		m_oToServer.println(sDL);
		m_oToServer.flush();
	}

	public void init(String host, int port)
	{
		String szUserName = "";
		String szPW = "";

		try
		{
			// Get user and PW from popup dialog box.
			LogOnDLG lDLG = new LogOnDLG(TDoc.m_oMainWin);
			System.err.println("Open user login");
			lDLG.setVisible(true);
			System.err.println("closed user login");
			// If the dialog is not confirmed, the connection still goes ahead with an empty
			// username and password.
			if (lDLG.m_bOK)
			{
				szUserName = lDLG.m_sUsername;
				szPW = lDLG.m_sPassword;
			}
			lDLG.dispose();
			System.err.println("disposed user login");

			// create a socket connection
			m_oSocket = new Socket(host, port);

			// create the streams needed
			final InputStream in_from_server = m_oSocket
					.getInputStream();
			// open a Stream for writing to the server.
			m_oToServer = new PrintWriter(
					m_oSocket.getOutputStream());
			final PrintWriter out_to_user = new PrintWriter(
					System.out, true);

			// Tell user we're connected
			System.err.println("Debug ON");
			out_to_user.println("Connected to " + m_oSocket.getInetAddress() + ":" + m_oSocket.getPort());

			// tell server who we are
			String szHash = PWHash.getHash(szPW).toLowerCase();
			szHash = URLEncoder.encode(szHash);
			m_oToServer.println("<CONNECTCIC USERNAME=\"" + szUserName + "\" PASSWORD=\"" + szHash + "\">");
			m_oToServer.flush();

			// create and start the thread for server/reader output
			m_tIOThread = new Thread()
			{
				@Override
				public void run()
				{
					int iRead;
					// A single read may fill less than this buffer. Each block is handed to the
					// document byte by byte.
					byte bBuff[] = new byte[262143];

					try
					{
						// Read raw blocks from the server and feed each byte to the document
						// until the stream ends or the connection is stopped.
						while (((iRead = in_from_server.read(bBuff)) != -1) && (m_bRunning == true))
						{
							for (int c = 0; c < iRead; c++)
							{
								TDoc.addToText(bBuff[c]);
							}
							// Reads of three bytes or fewer are not logged.
							if ((iRead > 3))
							{
								System.err.println("Read " + iRead + " chars");
							}
							if (TDoc != null)
							{
								TDoc.refreshDisplay();
							}
							else
							{
								m_bRunning = false; // no point, document is null
							}
							try
							{
								// The half-second pause lets data queue in the socket, so the
								// display refreshes at most about twice a second.
								Thread.sleep(500); // pause between reads
							}
							catch (Exception ex)
							{
								System.err.println(ex.toString());
							}
						}
						in_from_server.close();
						m_oSocket.close();
					}
					catch (IOException ioe)
					{
						out_to_user.println("CUCCinClient 3" + ioe);
						try
						{
							m_oSocket.close();
						}
						catch (IOException e)
						{
						}
					}
					// Reached after a normal end of stream, a stop, or an I/O error.
					out_to_user.println("Connection closed by server.");
					TDoc.m_oMainWin.setTitle("Teleview Viewer Connection Closed");
				}
			};

			m_tIOThread.start(); // start the thread
		}
		catch (Exception ee)
		{
			System.err.println("CUCCinClient 2" + ee.toString());
			System.err.println("Usage: java GenericClient <hostname> <port>");
		}
	}
}
