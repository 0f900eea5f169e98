/*
 * Builds a small XML tree of data file entries and reads it back. writeToXml writes a dbFile
 * element and lets the list write one file element per DbFile, each with name and fileSize
 * children. readFromXml goes down two levels of first elements to find the element it hands to the
 * list. DataFileList makes each item through its owning DgaData, because DbFile is an inner class
 * and needs an enclosing instance. main adds two entries, writes them to a string, parses that
 * string into a new object and writes it out again.
 */
package oracle.duf.dga;

import oracle.duf.DufException;
import oracle.duf.DufUtil;
import oracle.duf.DufXmlList;
import oracle.duf.DufXmlObject;
import oracle.duf.DufXmlTag;
import oracle.duf.DufXmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Top level data structure for XML generation test
 *
 */
public class DgaData implements DufXmlObject
{


    public static class DataFileList extends DufXmlList
   {
       private final DgaData owner;
       
       public DataFileList(DgaData owner)
       {
         this.owner = owner;
       }
       
       public void writeToXml(Node parent) throws DufException
       {
           super.writeToXml(parent, "file");
       }
       
       public void readFromXml(Node parent) throws DufException
       {
           super.readFromXml(parent, "file");
       }
       
       protected DufXmlObject createListItem() 
       {
         // Uses the qualified owner.new form because this static nested list has no enclosing
         // DgaData of its own, and a DbFile cannot be created without one.
         return owner.new DbFile();
       }
   }

   public class DbFile implements DufXmlObject
   {
     private String m_datafile = null;
     private int m_fileSize = 0;

     public void setDatafile(String s)
      {
        m_datafile = s;
      }
     
     public void setDatafileSize(int i)
      {
        m_fileSize = i;
      }
     
     public String getDatafile()
      {
        return m_datafile;
      }
     
     public int getDatafileSize()
      {
        return m_fileSize;
      }
     
     
     /**
      * The name tag sets the path and the fileSize tag sets the size, converted by
      * DufUtil.stringToInt. Any other tag is ignored and leaves both fields unchanged.
      */
     public void readElement(Element elem, int tag,  String value)
       throws DufException
      {
         if (DufXmlTag.eName == tag)
         {
           m_datafile = value;
         }
         else if (DufXmlTag.eFileSize == tag)
         {
           m_fileSize = DufUtil.stringToInt(value);
         }
       }
     
     public void readFromXml(Node parent) throws DufException
      {
        DufXmlUtil.readElements(parent,this);
      }
       
     public void writeToXml(Node parent) throws DufException
      {
        Node fileNode = DufXmlUtil.createElement(parent,"file");
       
        DufXmlUtil.createElementWithText(fileNode,"name",m_datafile);
        DufXmlUtil.createElementWithText(fileNode,"fileSize",m_fileSize);         
      }
     
   }


    private DataFileList m_datafileList = new DataFileList(this); 

    
    public DataFileList getDatafileList()
    {
      return m_datafileList;
    }
     
    public void readElement(Element elem, int tag,  String value)
     throws DufException
    {
      String s = null;
    }
  
    public void writeToXml(Node parent) throws DufException
    {
       Element elem = DufXmlUtil.createElement(parent,"dbFile");
       m_datafileList.writeToXml(elem);   
    }
    
    public void readFromXml(Node parent) throws DufException
    {
      // Takes the first element of the parent, then that element's first element, and passes the
      // second one to the list. The read therefore relies on the nesting that writeToXml produces.
      Element elem = DufXmlUtil.getFirstElement(parent);
      Element listHead = DufXmlUtil.getFirstElement(elem);
      m_datafileList.readFromXml(listHead);
    }
    
    public static void main(String[] args)
    {
      try
       {
         DgaData data = new DgaData();
         // main can call the protected createListItem because it is in the same package. The cast
         // is needed because the method is declared to return DufXmlObject.
         DgaData.DbFile file = (DgaData.DbFile)data.getDatafileList().createListItem();
         file.setDatafile("/homedir/user4/sample/dgaTmp.txt");
         file.setDatafileSize(200);
         data.getDatafileList().add(file);
         file = (DgaData.DbFile)data.getDatafileList().createListItem();
         file.setDatafile("/homedir/user4/sample/vxx.txt");
         file.setDatafileSize(100);
         data.getDatafileList().add(file);
         String xmlstr = DufXmlUtil.writeToXmlString(data);
         
         DgaData newdata = new DgaData();
    
         Document newdoc = DufXmlUtil.parseXmlString(xmlstr);
         newdata.readFromXml(newdoc);
         
         String s =DufXmlUtil.writeToXmlString(newdata);
         String s1 = s;
       }
      catch (DufException e)
      { 
      }

    }
    
}
