package oracle.duf;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Sets up the calling thread as DufServer.main sets up its own: a thread
 * context, the trace log and the dsa.conf settings (given as its lines).
 */
class DufTestContext
{
    static DufConfig init(Path dir, String dsaConf) throws Exception
    {
        // The thread context comes first: the trace and the config below are set into it.
        DufThreadContext.createMainThreadContext();
        DufTrace.initLog(dir.resolve("duf_test.log").toString(), true, false, "", "NOTIFICATION");
        DufThreadContext.setTrace(new DufTrace());
        Path conf = dir.resolve("dsa.conf");
        Files.writeString(conf, dsaConf);
        DufConfig config = new DufConfig(conf.toString());
        // The file is loaded before it is installed as the thread's config.
        config.load();
        DufThreadContext.setLocalConfig(config);
        return config;
    }
}
