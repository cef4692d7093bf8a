/*
 * Fetches the bottom tab list for the main screen with a GET request. The URL is built by
 * UserInfoManager.buildUrl from the StringCipher.encrypt result, and DataNetCallback delivers the
 * parsed list to the given response.
 */
package unnamed

import com.obraren.app.StringCipher
import com.obraren.main.tab.bean.MainTabBean
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.UserInfoManager
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.DataNetCallback

/**
 * 请求首页底部tab列表（接口路径为隐藏字符串），解析响应的 data 字段
 */
fun mainBottomTabLIst(response: IResponse<ArrayList<MainTabBean>>) {
    NetworkHelper.get(UserInfoManager.buildUrl(StringCipher.encrypt("")))
        .executeWith(DataNetCallback(AppContextProvider.getContext()), response)
}
