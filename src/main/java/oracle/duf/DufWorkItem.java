/*
 * Each work item owns one Request and one Response, both inner Envelope objects that carry a
 * numeric request id, an optional sub-request id, a parameter manager and a body. The body is held
 * either as a standalone document or as a live node inside a parsed envelope. writeToXml lays out
 * envelope, header (version, id, srcHost, then subclass details) and body, and readFromXmlString
 * walks the same positions in the same order, so parsing depends on element order rather than on
 * tag names. Request adds a host list and an optional topology element to its header, and Response
 * adds a status code and an optional message stack. Because both envelopes are inner instances,
 * parsing either one overwrites the work item's shared id, version and source host.
 */
package oracle.duf;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents the envelope for the messages exchanged between DUF nodes.
 * <p>It consists of the following parts:
 * <pre>
 *  Request / Response
 *  Param list
 *  Header
 *  Body
 * </pre>
 */

public class DufWorkItem
{
    /**
     * Starts as a freshly generated unique string and is replaced by the id read in
     * readFromXmlString; the request and the response both write this same id.
     */
    private String m_msgId = DufUtil.UniqueID.getStr();
    /**
     * Filled only when an envelope is parsed; writeToXml writes the current version from
     * DufVersion.Mgr, not this value.
     */
    private String m_version = "";
    /**
     * Stores the source host read from an incoming header; outgoing headers carry the local host
     * address instead.
     */
    private String m_srcHost = "";
    /**
     * Both envelopes are created here with this work item as parent, so their reads and writes
     * share the three fields above.
     */
    private Request m_request = new Request(this);
    private Response m_response = new Response(this);

    /**
     * get the Request for this workitem
     */
    public Request getRequest()
    {
        return m_request;
    }
    /**
     * get the Response for this workitem
     */
    public Response getResponse()
    {
        return m_response;
    }

    /**
     * Get the string representation of the request id of this workitem
     */
    public String getReqStr()
    {
        // getSubReqId may fall back to the eSubReqId parameter when its field is zero, so a
        // sub-request received only as a parameter still appears in the result.
        int req = m_request.getReqId();
        int subreq = m_request.getSubReqId();
        String strReq;
        // Zero means no sub-request, so only the request name is returned; otherwise both names
        // are joined, e.g. request A with sub-request B gives "A : B".
        if(subreq == 0)
        {
            strReq = DufXmlTag.convertIdToString(req);
        }
        else
        {
            strReq
                =   new StringBuffer()
                    .append(DufXmlTag.convertIdToString(req))
                    .append(" : ")
                    .append(DufXmlTag.convertIdToString(subreq))
                    .toString();
        }
        return strReq;
    }


    /**
     * Base class for subelements of Work items
     */
    public abstract class Envelope
    {
        /** pointer back to the work item */
        DufWorkItem m_parentWorkItem = null;
        /** The xml document for the whole envelope */
        protected Document m_envelopeDoc = null;
        /** The xml document fragment for the body */
        protected Element m_bodyNode = null;
        /** The xml document for the body */
        protected Document m_bodyDoc = null;
        /** The request id as defined in DufXmlTag */
        protected int m_reqId;
        /** The sub request id as defined in DufXmlTag */
        protected int m_subReqId = 0;
        /** Parameters to be passed with the request */
        protected  DufParamMgr m_paramMgr = new DufParamMgr();

        /**
         * writeHeaderDetails receives the header element after version, id and srcHost are
         * appended; readHeaderDetails receives the srcHost element and reads its own element as
         * the next sibling.
         */
        protected abstract void writeHeaderDetails(Node dom) throws DufException;
        protected abstract void readHeaderDetails(Node elem) throws DufException;
        /**
         * Default callback does nothing; neither Request nor Response here overrides it.
         */
        public void readElement(Element elem, int elemId, String elemVal) throws DufException{}

        public void setReqId(int reqId)
        {
            m_reqId = reqId;
        }
        public int getReqId()
        {
            return m_reqId;
        }
        public void setSubReqId(int subReqId)
        {
            // The sub-request id is stored as a parameter too, so it is serialized with the
            // parameter list and restored from it on the receiving side.
            m_paramMgr.addParam(DufXmlTag.eSubReqId, DufXmlTag.convertIdToString(subReqId));
            m_subReqId = subReqId;
        }
        public int getSubReqId()
        {
            // Loads the value from the parameter list on first use; once non-zero it is cached and
            // the parameter is not consulted again.
            if(m_subReqId == 0)
                m_subReqId = m_paramMgr.getParamTag(DufXmlTag.eSubReqId);
            return m_subReqId;
        }
        /** Add a Qualifier.  A Qualifier is a key word without an assigned value.
         */
        public void addQual(int id)
        {
            m_paramMgr.addQual(id);
        }
        /** Add a Parameter.  A Parameter is a key word with an assigned value.
         */
        public void addParam(int id, String val)
        {
            m_paramMgr.addParam(id, val);
        }
        public void addCdataParam(int id, String val)
        {
            m_paramMgr.addCdataParam(id, val);
        }
        public void addParam(int id, int val)
        {
            m_paramMgr.addParam(id, val);
        }
        public void addParam(int id, long val)
        {
            m_paramMgr.addParam(id, val);
        }
        public void addParam(int id, boolean val)
        {
            m_paramMgr.addParam(id, val);
        }
        public String getParam(int id)
        {
            return m_paramMgr.getParam(id);
        }
        public int getParamTag(int id)
        {
            return m_paramMgr.getParamTag(id);
        }

        public int getParamInt(int id)
        {
            return m_paramMgr.getParamInt(id);
        }
        public long getParamLong(int id)
        {
            return m_paramMgr.getParamLong(id);
        }
        public boolean getParamBool(int id)
        {
            return m_paramMgr.getParamBool(id);
        }
        public boolean doesQualExist(int id)
        {
            return m_paramMgr.doesQualExist(id);
        }
        public boolean isParamValEqual(int paramId, String inVal)
        {
            return m_paramMgr.isParamValEqual(paramId,inVal);
        }
        public boolean isParamValEqual(int paramId, int inVal)
        {
            return m_paramMgr.isParamValEqual(paramId,inVal);
        }
        /**
         * Returns the version of the last parsed envelope of this work item, and the empty string
         * before any parse.
         */
        public String getDufVersion()
        {
            return m_version;
        }
        public void importParams(Envelope parentEnvelope)
        {
            // Copies every parameter of the other envelope by tag and value, except the session id
            // and the coordination flag, which are left for this envelope to set.
            for(int id=0; id<parentEnvelope.m_paramMgr.size(); id++)
            {
                DufParamMgr.Param p = parentEnvelope.m_paramMgr.get(id);
                if(p.m_tag == DufXmlTag.eSessionId || p.m_tag == DufXmlTag.eUseCoord)
                    continue;
                m_paramMgr.addParam(p.m_tag, p.m_val);
            }
        }

        /**
         * Read the body from an xml string.
         * <p>The xml string will be hidden in an XMLDocument as the body.
         */
        public void readBodyFromXmlString(String msg) throws DufException
        {
            try
            {
                // Replaces any standalone body; getBody and the write methods prefer this document
                // over a body node from a parsed envelope.
                m_bodyDoc = DufXmlUtil.parseXmlString(msg);
            }
            catch(Exception exc)
            {
                DufException dufException = new DufException(exc.getLocalizedMessage());
                // The cause's message is kept and code 3404 is pushed on top, so callers see both.
                dufException.pushMessage(3404);
                throw dufException;
            }
        }
        /** Add a body element to the workitem.
         * @param body The body to be added
         * @exception DufException
         */
        public void addBody(DufXmlObject body) throws DufException
        {
            try
            {
                // Each call starts a fresh document, so any earlier body is discarded rather than
                // extended.
                m_bodyDoc = new XMLDocument();
                body.writeToXml(m_bodyDoc);
            }
            catch(Exception exc)
            {
                DufException dufException = new DufException(exc.getLocalizedMessage());
                dufException.pushMessage(3405);
                throw dufException;
            }
        }
        /**
         * get the body portion of the work item
         */
        public void getBody(DufXmlObject body) throws DufException
        {
            try
            {
                // The standalone document wins over the parsed body node; with neither present the
                // target object is left untouched and no error is raised.
                if(m_bodyDoc != null)
                {
                    body.readFromXml(m_bodyDoc);
                }
                else if(m_bodyNode != null)
                {
                    body.readFromXml(m_bodyNode);
                }
            }
            catch(Exception exc)
            {
                DufException dufException = new DufException(exc.getLocalizedMessage());
                dufException.pushMessage(3406);
                throw dufException;
            }
        }

        /** Add a body element to the workitem.
         * @param body The body to be added
         * @exception DufException
         */
        public void addBody(DufXmlStringList body) throws DufException
        {
            try
            {
                m_bodyDoc = new XMLDocument();
                body.writeToXml(m_bodyDoc);
            }
            catch(Exception exc)
            {
                DufException dufException = new DufException(exc.getLocalizedMessage());
                dufException.pushMessage(3405);
                throw dufException;
            }
        }
        /**
         * get the body portion of the work item
         */
        public void getBody(DufXmlStringList body) throws DufException
        {
            try
            {
                // Same precedence as the DufXmlObject overload: standalone document first, then
                // the node from a parsed envelope.
                if(m_bodyDoc != null)
                {
                    body.readFromXml(m_bodyDoc);
                }
                else if(m_bodyNode != null)
                {
                    body.readFromXml(m_bodyNode);
                }
            }
            catch(Exception exc)
            {
                DufException dufException = new DufException(exc.getLocalizedMessage());
                dufException.pushMessage(3406);
                throw dufException;
            }
        }

        /**
         * Import the body of another envelope.
         * <p>The body is copied into a document of its own.
         */
        public void importBody(Envelope parentEnvelope)
        {
            // The other envelope's live body node is preferred; its standalone document is used
            // only when it has no node.
            Node inputBodyNode = parentEnvelope.m_bodyNode;

            if(inputBodyNode == null && parentEnvelope.m_bodyDoc != null)
                inputBodyNode = DufXmlUtil.getFirstElement(parentEnvelope.m_bodyDoc);
            // When the other envelope has no body at all, buildBodyDocument returns early and this
            // envelope keeps its current body.
            buildBodyDocument(inputBodyNode);
        }
        /**
         * Detach the body from the workItem document and put a copy of it into a document of its own.
         */
        protected void buildBodyDocument(Node inputBodyNode)
        {
            Node  bodyChildNode;
            
            // Null input leaves m_bodyDoc as it was.
            if(inputBodyNode == null)
                return;
            
            bodyChildNode = inputBodyNode;
            // A body wrapper element is skipped so the new document's root is the payload itself;
            // only the first element under it is copied, later siblings are dropped.
            if(inputBodyNode.getNodeName().equals("body"))
                bodyChildNode = DufXmlUtil.getFirstElement(inputBodyNode);
            if(bodyChildNode == null)
                return;
            
            m_bodyDoc = null;
            m_bodyDoc = new XMLDocument();
            // importNode with deep set copies the whole subtree into the new document, because a
            // DOM node cannot be appended to a document it does not belong to; the input node
            // stays in its own document.
            Node newBodyNode = m_bodyDoc.importNode(bodyChildNode,true);
            m_bodyDoc.appendChild(newBodyNode);
        }
        /**
         * Read from an xml string.
         * <p>The Xml string will be the entire work item from the Envelope to the Body.  At the end, the entire document
         * will be hidden in one XMLDocument:  m_envelopeDoc.
         */
        public void readFromXmlString(String msg) throws DufException
        {
            try
            {
                // The whole message is kept in m_envelopeDoc, and the body node taken below stays
                // part of that document.
                m_envelopeDoc = DufXmlUtil.parseXmlString(msg);

                Document envelopeDoc = DufXmlUtil.getOwnerDoc(m_envelopeDoc);
                Element envelopeElem = (Element)envelopeDoc.getDocumentElement();
                // Positions are fixed: the header is the first child element of the root, and
                // version, id and srcHost are its first three elements in that order.
                Element headerElem = (Element)DufXmlUtil.getFirstElement(envelopeElem);

                Element versionElem = (Element)DufXmlUtil.getFirstElement(headerElem);
                m_version = DufXmlUtil.getText(versionElem);

                Element elemId = (Element)DufXmlUtil.getFirstSiblingElement(versionElem);
                String msgId = DufXmlUtil.getText(elemId);
                m_msgId = msgId;

                Element elemSrcHost = (Element)DufXmlUtil.getFirstSiblingElement(elemId);
                m_srcHost = DufXmlUtil.getText(elemSrcHost);

                // The subclass continues from the srcHost element, reading its own request or
                // response element as the next sibling.
                readHeaderDetails(elemSrcHost);

                // The body is the element after the header and is kept as the wrapper node itself;
                // buildBodyDocument later strips the wrapper when it copies the content.
                m_bodyNode = DufXmlUtil.getFirstSiblingElement(headerElem);
            }
            catch(Exception exc)
            {
                DufException dufException = new DufException(exc.getLocalizedMessage());
                dufException.pushMessage(3408);
                throw dufException;
            }
        }

        /**
         * Write the body to an xml string; an empty string if there is no body.
         */
        public String writeBodyToXmlString() throws DufException
        {
            // A standalone body is printed directly; otherwise a document is built from the parsed
            // node and kept in m_bodyDoc, so later calls reuse it.
            if(m_bodyDoc != null)
            {
                return DufXmlUtil.printToString(m_bodyDoc);
            }
            if(m_bodyNode == null)
            {
                return "";
            }
            buildBodyDocument(m_bodyNode);

            return DufXmlUtil.printToString(m_bodyDoc);
        }
        public String writeToXmlString() throws DufException
        {
            // A fresh document is used so the output contains only this envelope.
            XMLDocument doc1 = new XMLDocument();
            writeToXml(doc1);

            return DufXmlUtil.printToString(doc1);
        }
        /**
         * Write the whole envelope (header and body) below the given node.
         */
        public void writeToXml(Node destDom) throws DufException
        {
            try
            {
                // The envelope element is appended under destDom, which may be a document or any
                // node inside one.
                Element elemMsg = DufXmlUtil.createElement(destDom, DufXmlTag.eEnvelope);
                Element elemHeader = DufXmlUtil.createElement(elemMsg, DufXmlTag.eHeader);
                // The header carries the current version and the local host address, not the
                // values read from an incoming message.
                DufXmlUtil.createElementWithText(elemHeader, "version", DufVersion.Mgr.getCurDufVersion());
                DufXmlUtil.createElementWithText(elemHeader, "id", m_msgId);
                DufXmlUtil.createElementWithText(elemHeader, "srcHost", DufNode.getLocalHostIp());

                writeHeaderDetails(elemHeader);


                // Converting a live body node to a standalone document must happen before the next
                // line replaces m_bodyNode, otherwise the parsed body would be lost.
                if(m_bodyDoc == null)
                    buildBodyDocument(m_bodyNode);
                // From here m_bodyNode points to the new body element in the destination document;
                // an empty body element is written even when there is no body content.
                m_bodyNode = DufXmlUtil.createElement(elemMsg, DufXmlTag.eBody);
                if(m_bodyDoc != null)
                {
                    Document destDoc = DufXmlUtil.getOwnerDoc(m_bodyNode);
                    Node  bodyChildNode = m_bodyDoc.getDocumentElement();
                    if(bodyChildNode != null)
                    {
                        // Deep import copies the body into the destination document so it can be
                        // appended there; m_bodyDoc itself is left unchanged.
                        Node newBodyNode = destDoc.importNode(bodyChildNode,true);
                        m_bodyNode.appendChild(newBodyNode);
                    }
                }
            }
            catch(Exception exc)
            {
                DufException dufException = new DufException(exc.getLocalizedMessage());
                dufException.pushMessage(3407);
                throw dufException;
            }

        }

    }


    public class Request extends Envelope
    {
      private String m_xmlRequest = "";
      public void setXmlRequest(String str) {m_xmlRequest = str;}
      private HostParamList m_hostParamList = new HostParamList();
      private Document m_topologyDoc= null;
      private Element m_topologyNode = null;

      public Request( DufWorkItem workItem)
        {
            m_parentWorkItem = workItem;
        }

        public void setReqId(int reqId)
        {
            m_reqId = reqId;
        }
        public int getReqId()
        {
            return m_reqId;
        }
        /**
         * A request counts as a server request only when the eServerRequest qualifier is present;
         * anything without it is treated as a client request.
         */
        public boolean isServerRequest()
        {
            return m_paramMgr.doesQualExist(DufXmlTag.eServerRequest);
        }
        public boolean isClientRequest()
        {
            return !isServerRequest();
        }

        /**
         * Written order is the request element with its id attribute, then the host list, the
         * parameters and the optional topology; readHeaderDetails reads back by these positions.
         */
        public void writeHeaderDetails(Node dom) throws DufException
        {
            Element elemRequest = DufXmlUtil.createElement(dom, DufXmlTag.eRequest);
            String strReqId = DufXmlTag.convertIdToString(m_reqId);
            elemRequest.setAttribute("id", strReqId);
            m_hostParamList.writeToXml(elemRequest);
            m_paramMgr.writeToXml(elemRequest);
            if(m_topologyNode != null)
            {
                Document destDoc = DufXmlUtil.getOwnerDoc(dom);
                Node  newTopologyNode = destDoc.importNode(m_topologyNode,true);
                elemRequest.appendChild(newTopologyNode);
            }
        }

        public void readHeaderDetails(Node elem) throws DufException
        {
            // The request element is the sibling after srcHost, matching where writeHeaderDetails
            // appended it in the header.
            Element elemRequest = DufXmlUtil.getFirstSiblingElement(elem);

            String strReqId = elemRequest.getAttribute("id");
            m_reqId = DufXmlTag.convertStringToId(strReqId);

            // The host list is expected as the first child and the parameter list as the next
            // sibling; a different order would hand the wrong element to each reader.
            Element elemHosts = (Element)DufXmlUtil.getFirstElement(elemRequest);
            m_hostParamList.readFromXml(elemHosts);

            Element elemParams = (Element)DufXmlUtil.getFirstSiblingElement(elemHosts);
            m_paramMgr.readFromXml(elemParams);
            // The sub-request id travels as a parameter, so it is restored from the parameter list
            // rather than from an attribute.
            m_subReqId = m_paramMgr.getParamTag(DufXmlTag.eSubReqId);

            // The topology element, if any, follows the parameters and stays a live node of the
            // parsed document; writeHeaderDetails deep-imports it into the destination.
            m_topologyNode = DufXmlUtil.getFirstSiblingElement(elemParams);
        }

        public void addHost(String newHost)
        {
            HostParam hostParam = new HostParam(newHost);
            m_hostParamList.add(hostParam);
        }

        public void addHost(DufList hostList)
        {
            // Each entry is cast to String, so a list holding any other type raises
            // ClassCastException part way through, after earlier hosts were added.
            for(int id=0; id<hostList.size(); id++)
            {
              String newHost = (String)hostList.get(id);
              HostParam hostParam = new HostParam(newHost);
              m_hostParamList.add(hostParam);
            }
        }
        /**
         * Returns the first host in the list whatever argument is passed, and null when the list
         * is empty.
         */
        public String getHost(String newHost)
        {
            if(m_hostParamList.size() >0)
            {
              HostParam hostParam = (HostParam)m_hostParamList.get(0);
              return hostParam.getHost();
            }
            else
              return null;
        }

        public HostParamList getHostParamList()
        {
            return m_hostParamList;
        }
        /**
         * Appends the new host and returns it so the caller can attach per-host parameters through
         * addParam.
         */
        public HostParam createHostParam(String newHost)
        {
            HostParam hostParam = new HostParam(newHost);
            m_hostParamList.add(hostParam);
            return hostParam;
        }

    }

    public class Response extends Envelope
    {
        private int m_statusCode = 0;
        private Node m_msgStackNode = null;
        private DufMsgStack m_msgStack = null;
        private boolean m_bResponseSent = false;

        /**
         * Mark and query whether the response has been sent.
         **/
        void setResponseSent() {m_bResponseSent = true;}
        /**
         * Package-private, so only classes in this package can set or query the sent flag.
         */
        boolean isResponseSent(){return m_bResponseSent;}


        public Response( DufWorkItem workItem)
        {
            m_parentWorkItem = workItem;
        }
        /**
         * set the status code to be returned on the response
         */
        public void setStatus(int status)
        {
            m_statusCode = status;
        }
        /**
         * get the status returned on the response
         */
        public int getStatus()
        {
            return m_statusCode;
        }
        /**
         * save a message stack to be passed with the response.
         */
        public void saveMsgStack(DufMsgStack newStack)
        {
            // The stack is copied into a new DufMsgStack rather than keeping the caller's
            // reference.
            m_msgStack = new DufMsgStack();
            m_msgStack.copy(newStack);
        }
        /**
         * get the saved message stack
         */
        public DufMsgStack getMsgStack()
        {
            return m_msgStack;
        }

        public void writeHeaderDetails(Node dom) throws DufException
        {
            // Written shape is the response element, then a status element whose code attribute
            // holds the status, with the message stack nested inside status, followed by the
            // parameters.
            Element elemResponse = DufXmlUtil.createElement(dom, DufXmlTag.eResponse);

            Element elemStatus = DufXmlUtil.createElement(elemResponse, DufXmlTag.eStatus);
            // A status of 5, for example, is written as code="5" and turned back into an int by
            // stringToInt when read.
            String strVal = DufUtil.intToString(m_statusCode);
            elemStatus.setAttribute("code", strVal);

            if(m_msgStack !=null)
            {
                m_msgStack.writeToXml(elemStatus);
            }
            m_paramMgr.writeToXml(elemResponse);
        }

        public void readHeaderDetails(Node elem) throws DufException
        {
            Element elemResponse = (Element)DufXmlUtil.getFirstSiblingElement(elem);

            Element  elemStatus = (Element)DufXmlUtil.getFirstElement(elemResponse);
            // Any first child element of status is taken as the message stack; when status has no
            // child, m_msgStack keeps its previous value.
            m_msgStackNode = DufXmlUtil.getFirstElement(elemStatus);
            String  codeVal = elemStatus.getAttribute("code");
            m_statusCode = DufUtil.stringToInt(codeVal);
            if(m_msgStackNode != null)
            {
              m_msgStack = new DufMsgStack();
              m_msgStack.readFromXml(m_msgStackNode);
            }
            // Parameters are the sibling after status, matching the order written in
            // writeHeaderDetails.
            Element  elemParams = DufXmlUtil.getFirstSiblingElement(elemStatus);
            m_paramMgr.readFromXml(elemParams);
       }

    }

    /**
     * Host name plus its own parameter list, serialized as one hostParam element inside a
     * HostParamList.
     */
    public static class HostParam implements DufXmlObject
    {
        String m_host;

        DufParamMgr m_paramMgrForHost = new DufParamMgr();
        public void addParam(int id, String val)
        {
            m_paramMgrForHost.addParam(id, val);
        }

        HostParam()
        {
            m_host = null;
        }
        HostParam(String hostStr)
        {
            m_host = hostStr;
        }
        public String getHost()
        {
            return m_host;
        }
        public DufParamMgr getParamMgr()
        {
            return m_paramMgrForHost;
        }
        /**
         *  Write the host parameter to XML.
         * @param parent  The node the host parameter is added to.
         */
        public void writeToXml(Node parent) throws DufException
        {
          // The host is always written as a text element; the parameter list is added only when it
          // holds entries, so readers must accept a hostParam with no list.
          Element elem = DufXmlUtil.createElement(parent, "hostParam");
          DufXmlUtil.createElementWithText(elem, "host", m_host);
          if(m_paramMgrForHost != null && !m_paramMgrForHost.isEmpty())
            m_paramMgrForHost.writeToXml(elem);
        }
        public void readFromXml(Node parent) throws DufException
        {
            Node elem = parent;
            // Accepts a whole document or a body wrapper by stepping down to its first element, so
            // the same reader works on a body document and on a list item.
            if (parent.getNodeType() == Node.DOCUMENT_NODE ||
                parent.getNodeName().equalsIgnoreCase("body"))
               elem = DufXmlUtil.getFirstElement(parent);
            // Child elements are handed to readElement below together with their tag id and text
            // value.
            DufXmlUtil.readElements(elem, this);
        }

        public void readElement(Element elem, int id, String val) throws DufException
        {
            // The host tag sets the host name, and a list whose type is param loads the per-host
            // parameters; every other tag is ignored.
            if(DufXmlTag.eHost == id)
                m_host = val;
            else if(DufXmlTag.isList(id))
            {
                if(DufXmlUtil.getListType(elem) == DufXmlTag.eParam)
                    m_paramMgrForHost.readFromXml(elem);
            }

        }

    }

    /**
     * This class is a collection of HostParam objects.
     *
     */
    public static class HostParamList extends DufXmlList
    {
        /**
         * writes the host parameters to the dom
         * @param dom  The Dom element where the host parameters will be added
         */
        public void writeToXml(Node dom) throws DufException
        {
            // Each item is written under the "hostParam" tag, the name readFromXml expects when it
            // reads the list back.
            super.writeToXml(dom, "hostParam");
        }
        public void readFromXml(Node node) throws DufException
        {
            super.readFromXml(node, "hostParam");
        }
        /**
         * Supplies an empty HostParam with a null host, which the list reader then fills from the
         * XML.
         */
        protected DufXmlObject createListItem()
        {
            return new HostParam();
        }
    }

}
