package unnamed

import com.obraren.app.StringCipher
import com.obraren.main.tab.bean.MainTabBean
import com.obraren.tool.network.NetworkClient
import com.obraren.tool.network.response.IResponse

/**
 * 请求首页底部tab列表（接口路径为隐藏字符串）
 */
fun mainBottomTabLIst(response: IResponse<ArrayList<MainTabBean>>) {
    NetworkClient.request(StringCipher.encrypt("")).execute(response)
}
