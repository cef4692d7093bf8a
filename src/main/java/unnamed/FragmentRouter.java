/*
 * Turns a page tag into a Fragment through ARouter. The tag is checked against a chain of ciphered
 * substrings, and the first match replaces it with a fixed route path; otherwise the tag itself is
 * used as the path. The argument is passed as a string extra, and a null navigation result yields
 * an ErrorFragment.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.StringCipher;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.IFragmentService;
import com.obraren.main.fragment.ErrorFragment;

/**
 * 路由工具类
 *
 */

public class FragmentRouter {


    public static Fragment createFragment(String pageTag, String arg) {

        String routerPath = pageTag;
        if (pageTag.contains(StringCipher.encrypt(""))) {
            routerPath = StringCipher.encrypt("");
        } else if (pageTag.contains(StringCipher.encrypt(""))) {
            routerPath = StringCipher.encrypt("");
        } else if (pageTag.contains(StringCipher.encrypt(""))) {
            routerPath = StringCipher.encrypt("");
        }else if (pageTag.contains(StringCipher.encrypt(""))) {
            // This route comes from IFragmentService when that service is registered, and from a
            // fixed fallback path otherwise.
            IFragmentService iFragmentService = AppModuleService.getService(IFragmentService.class);
            if (iFragmentService == null) {
                routerPath = StringCipher.encrypt("");
            } else {
                routerPath = iFragmentService.getMineFragmentPath();
            }
        } else if (pageTag.contains(StringCipher.encrypt(""))) {
            routerPath = StringCipher.encrypt("");
        } else if (pageTag.contains(StringCipher.encrypt(""))) {
            routerPath = StringCipher.encrypt("");
        }

        Fragment fragment = (Fragment) ARouter.getInstance()
                .build(Uri.parse(routerPath))
                .withString(StringCipher.encrypt(""), arg)
                .navigation();
        // A null result is replaced so that callers always receive a non-null Fragment.
        if (fragment == null) {
            fragment = new ErrorFragment();
        }
        return fragment;
    }
}
