package com.tencent.tcaplus.client;

/**
 * Callback given to Client.post that receives the Response for the request.
 */
public interface Future 
{
    /**
     * The callback method invoked when the asynchronous request is answered.
     * 
     * @param response The response of the request.
     */
    void onResponse(Response response);
}
