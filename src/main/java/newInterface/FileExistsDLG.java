package newInterface;

import java.awt.Frame;

/**
 * Modal prompt shown before a save would overwrite an existing file. getRetVal is true when the
 * user chose to overwrite it.
 */
public class FileExistsDLG extends ExitDLG
{
	public FileExistsDLG(Frame parent, String sFileName)
	{
		// Always modal, so getRetVal holds the answer once the constructor returns.
		super(parent, true, "The file " + sFileName + " already exists. Overwrite it?");
	}

	public boolean getRetVal()
	{
		return getState();
	}
}
