/*
 * Stand-in for the browser that loads the applet: it is not the real host, only enough of one
 * for CartViewClient to run. It puts the applet in a small frame, gives it the page's URL as its
 * document base and an AppletContext, and calls init(), then start(). showDocument prints
 * the page the applet sends the browser to, then destroys the applet and ends, as a browser
 * leaving the page would. Every other member does nothing.
 *
 * Run: java -cp target/classes stubs/AppletHost.java http://localhost:8080/
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost
{
	public static void main(String[] args) throws Exception
	{
		final URL oPage = new URL(args[0]);
		final CartViewClient oApplet = new CartViewClient();
		final JFrame oFrame = new JFrame(oPage.toString());

		final AppletContext oContext = new AppletContext()
		{
			public void showDocument(URL url)
			{
				System.out.println("Browser sent to " + url);
				oApplet.destroy();
				oFrame.dispose();
				System.exit(0);
			}

			public void showDocument(URL url, String target)
			{
				showDocument(url);
			}

			public AudioClip getAudioClip(URL url) { return null; }
			public Image getImage(URL url) { return null; }
			public Applet getApplet(String name) { return null; }
			public Enumeration<Applet> getApplets() { return null; }
			public void showStatus(String status) { }
			public void setStream(String key, InputStream stream) { }
			public InputStream getStream(String key) { return null; }
			public Iterator<String> getStreamKeys() { return null; }
		};

		oApplet.setStub(new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return oPage; }
			public URL getCodeBase() { return oPage; }
			// Every parameter name gives null in this stub, as if the applet tag had no PARAM
			// elements, unlike a browser, which returns each PARAM value.
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return oContext; }
			public void appletResize(int width, int height) { }
		});

		oFrame.add(oApplet);
		oFrame.setSize(400, 300);
		oFrame.setVisible(true);
		oApplet.init();
		oApplet.start();
	}
}
