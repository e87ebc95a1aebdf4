/*
 * Generic callback with two methods: onSuccess receives the typed result, and onError receives a
 * message and a response code.
 */
package com.evmemex.traincol.network;

public interface IResponseCallback<T>{

    public void onSuccess(T t);
    public void onError(String message,int responseCode);

}
