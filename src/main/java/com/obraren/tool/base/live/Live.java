package com.obraren.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/**
 * 可在任意线程 postValue 的 LiveData
 */
public class Live<T> extends MutableLiveData<T> {
}
