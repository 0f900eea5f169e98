package oracle.duf;

public class DufServerCallback implements DufCallback
{
	/**
	 * Returns false without dispatching when the request demands a root server and this thread is
	 * not one.
	 */
	public boolean processWorkItem(DufWorkItem workItem) throws DufException
	{
		// If this qual requires this to be a root server, check it.
		if (workItem.getRequest().doesQualExist(DufXmlTag.eRootServerRequest))
		{
			if (!DufSession.isRootServer())
				return false;
		}
        DufTrace.Flow.log(0, "DufServerCallback::processWorkItem() Begin");
		return DufInternalDispatcher.dispatchObjectType(workItem);
	}
}
