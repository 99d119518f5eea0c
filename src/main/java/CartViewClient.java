import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLabel;

public class CartViewClient extends JApplet {
    
    public String m_sServerAddress;
	int m_iServerPort;

	boolean isApplet = true;
	
	public CICComClient m_oComClient;

	private ImageIcon m_oSplashImage;
    
    /** Initializes the applet CartViewer */
	public void init() {
		initSplash();
		System.err.println("End init Splash");

		initComm();
	}
	
	private void initSplash() {
		m_oSplashImage = new ImageIcon(getClass().getResource("/images/splash.png"));
		jLabelSplash = new JLabel(m_oSplashImage);
		getContentPane().add(jLabelSplash);
		validate();
	}

	/**
	 * Initializes the client object for comminicating between this and the server
	 */
	private void initComm(){
		m_sServerAddress = getDocumentBase().getHost();

		m_iServerPort = getDocumentBase().getPort();
		// A document URL with no explicit port reports -1, so port 80 is used.
		if(this.m_iServerPort == -1) m_iServerPort = 80;

			m_oComClient = new CICComClient(m_sServerAddress, m_iServerPort, this);

		// The model is taken from the client right after it is built.
		tvd = m_oComClient.TDoc;
	}

	/**
	 * Reports that the client is connecting
	 *
	 */
	public void ConnectingSplash(){
		try{
			System.err.println("Connecting Splash !!!");
		} catch(Exception e){
			System.err.println("CartViewComClient 2" + e);
		}
	}

	/**
	 * Reports that the client is connected
	 *
	 */
	public void ConnectedSplash(){
		try{
			System.err.println("Connected Splash !!!");
		} catch(Exception e){
			System.err.println("CartViewComClient 3" + e);
		}
	}
	
	/**
	 * Help for jump page Exits to save lines of code
	 * @param sPage
	 */
	private void jumpPageExit(String sPage){
					try{
						String address = "http://" + m_sServerAddress + ":" + m_iServerPort + "/" + sPage;

						URL urlpage = new URL(address);

						this.getAppletContext().showDocument(urlpage);

						// The browser is sent to the page first, and then the connection is
						// closed.
						this.m_oComClient.endCom();
					}catch(Exception e){
						System.err.println("JumpPageExit " + e.toString());
					}
	}

	//A method used when and if we get a bad password
	public void exitProgramBadPass(){
		jumpPageExit("invalidpassword.html");
	}
	

	//A nethod called upon clicking the exit button
	public void callExit(){
		jumpPageExit("endconnection.html");
	}

	/**
	 *
	 *Server program has timed out
	 */
	public void timeOutProgram(){
		jumpPageExit("timeout.html");
	}

	public void destroy(){
    	// The connection is closed before the applet is torn down.
    	m_oComClient.endCom();

    	super.destroy();
    }
	
	/////////////////////////////////////////////////
	//        private data                         //
	/////////////////////////////////////////////////
	
	private JLabel jLabelSplash;
	private TeleViewDoc tvd; // Application model.
	
	public static final String VERSION = "2.1.1.3";
}
