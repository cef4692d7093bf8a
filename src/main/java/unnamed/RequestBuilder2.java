package unnamed;

import com.obraren.tool.network.core.BaseRequest;
import com.obraren.tool.network.response.IResponse;

/**
 * 网络请求构造者
 */
public interface RequestBuilder2 {

    /**
     * 执行网络请求
     *
     * @param response 请求回调
     */
    <T> RequestCall execute(IResponse<T> response);

    /**
     * 执行网络请求
     *
     * @param response 请求回调
     * @return RequestCall
     */
    <T> RequestCall executeWith(BaseRequest request,
                                IResponse<T> response);

    /**
     * 添加请求参数
     *
     * @return RequestBuilder2
     */
    RequestBuilder2 addParam(String key, Object value);


    /**
     * 添加请求头
     *
     * @return RequestBuilder2
     */
    RequestBuilder2 addHeader(String key, String value);
}
