/*
 * Plain settings holder naming a Service class, with auto-start and restart-on-kill both enabled
 * by default.
 */
package unnamed;

import android.app.Service;

/**
 * 描述：服务配置
 */
public class ServiceConfig {
    public Class<? extends Service> serviceClass;
    public boolean autoStart = true;
    public boolean restartOnKill = true;
    public String secret = "aabbcc";
}
