/*
 * File-chooser filter that shows directories and files whose name ends, ignoring case, in an
 * extension or its first four characters, under a fixed description.
 */
import java.io.File;

public class tvFileFilter extends javax.swing.filechooser.FileFilter{
    String m_Ext=".txt";
    String m_Sext=".txt";
    String m_desc="Ascii File";
    public tvFileFilter(String ext, String desc){
              set( ext, desc);        
        }
    public void set(String sExt, String desc){
        m_desc=desc;
        // sExt must be non-empty, since charAt(0) throws otherwise; html becomes .html with m_Sext
        // .htm.
        if(sExt.charAt(0)!='.')sExt="."+sExt;
        m_Ext=sExt;
        int n = 4;
        if(m_Ext.length()<4)n=m_Ext.length();
        m_Sext=m_Ext.substring(0,n);
    }
    public boolean accept(File f){
        // Directories always pass so the chooser can still navigate.
        if(f.isDirectory())return true;
        
        // Both sides are lowercased, and the short form m_Sext matches too.
        if(f.getName().toLowerCase().endsWith(m_Ext.toLowerCase()) || f.getName().toLowerCase().endsWith(m_Sext.toLowerCase()))
                return true;
        else
                return false;
    }
    public String getDescription(){
        return m_desc;
    }
}
