/*
 * Main module service: init does nothing, and checkTabFromWeb passes a url and a date string to
 * the TabLockManager singleton's tab lock update.
 */
package com.obraren.main;

import android.app.Application;

import androidx.annotation.Keep;

import com.obraren.business.service.main.IMainService;
import com.obraren.main.tab.TabLockManager;

@Keep
public class MainService implements IMainService {
    @Override
    public void init(Application application) {
    }

    @Override
    public void checkTabFromWeb(String url, String paramDate) {
        TabLockManager.getInstance().updateTabLock(url, paramDate);
    }
}
