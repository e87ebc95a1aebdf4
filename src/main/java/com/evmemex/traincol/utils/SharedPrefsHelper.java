package com.evmemex.traincol.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmemex.traincol.AppController;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Wraps two files, PREFERENCES (public) and USER_DETAILS (private), both opened with MODE_PRIVATE.
 * The isPublic flag picks the file on every call.
 */
public class SharedPrefsHelper {
    public static final String PUBLIC_SHARED_PREFS_NAME = "PREFERENCES";
    public static final String PRIVATE_SHARED_PREFS_NAME = "USER_DETAILS";

    private SharedPreferences publicSharedPreferences;
    private SharedPreferences privateSharedPreferences;

    private static SharedPrefsHelper instance;

    //Return instance of SharedPrefsHelper
    //If Instance is not avaliable creates object with the given context and returns it
    //Any later call returns the same instance
    public static synchronized SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsHelper(context);
        }

        return instance;
    }

    //Creates object for SharedPrefsHelper
    //Falls back to the application context when none is given
    private SharedPrefsHelper(Context context) {
        instance = this;
        if (context == null)
            context = AppController.getInstance();

        publicSharedPreferences = context.getSharedPreferences(PUBLIC_SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        privateSharedPreferences = context.getSharedPreferences(PRIVATE_SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    //Return instance of SharedPrefsHelper without a context
    public static synchronized SharedPrefsHelper getInstance() {
        return getInstance(null);
    }

    //Delete key from public storage
    public void delete(String key) {
        delete(true, key);
    }

    //Delete from storage
    //If isPublic is true delete from public storage else private
    private void delete(boolean isPublic, String key) {
        if (isPublic) {
            if (publicSharedPreferences.contains(key)) {
                getEditor(isPublic).remove(key).apply();
            }
        } else {
            if (privateSharedPreferences.contains(key)) {
                getEditor(isPublic).remove(key).apply();
            }
        }
    }

    private SharedPreferences.Editor getEditor(boolean isPublic) {
        return isPublic ? publicSharedPreferences.edit() : privateSharedPreferences.edit();
    }

    //Delete all implemented properties
    //Deletes from public storage
    public void deleteAll() {
        getEditor(true).clear().apply();
    }

    //Save to public storage
    public void save(String key, Object value) {
        save(true, key, value);
    }

    //Save to storage
    //If isPublic is true then save to public storage else private
    public void save(boolean isPublic, String key, Object value) {
        SharedPreferences.Editor prefsEditor = getEditor(isPublic);
        if (value instanceof Boolean) {
            prefsEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            prefsEditor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            prefsEditor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            prefsEditor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            prefsEditor.putString(key, (String) value);
        } else if (value instanceof Enum) {
            prefsEditor.putString(key, value.toString());
        } else if (value != null) {
            throw new RuntimeException("Attempting to save non-supported preference");
        }
        prefsEditor.apply();
    }

    //Get data with key from public storage
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return get(true, key);
    }

    //Get data from storage
    //If isPublic true get from public storage else private
    @SuppressWarnings("unchecked")
    public <T> T get(boolean isPublic, String key) {
        Map<String, ?> all = isPublic ? publicSharedPreferences.getAll() : privateSharedPreferences.getAll();
        T response;
        if ((response = (T) all.get(key)) != null) {

            return response;
        }

        return null;
    }

    //Get data from public storage, if not availible returns default Value
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        return get(true, key, defValue);
    }

    //Get data from storage
    //If isPublic true get from public storage else private
    @SuppressWarnings("unchecked")
    public <T> T get(boolean isPublic, String key, T defValue) {
        Map<String, ?> all = isPublic ? publicSharedPreferences.getAll() : privateSharedPreferences.getAll();
        T response;
        if ((response = (T) all.get(key)) != null) {

            return response;
        }

        return defValue;
    }

    //Check if Key present in public storage
    public boolean has(String key) {
        return has(true, key);
    }

    //Check if key present in public storage if isPublic is true else private
    private boolean has(boolean isPublic, String key) {
        return isPublic ? publicSharedPreferences.contains(key) : privateSharedPreferences.contains(key);
    }

    public Set<String> getSet(String key, Set<String> stringSet) {
        return getSet(true, key, stringSet);
    }

    /**
     * The returned set may be the instance held by SharedPreferences and must not be modified.
     */
    private Set<String> getSet(boolean isPublic, String key, Set<String> stringSet) {
        return isPublic ? publicSharedPreferences.getStringSet(key, stringSet) : privateSharedPreferences.getStringSet(key, stringSet);
    }

    public void saveSet(String key, TreeSet<String> treeSet) {
        saveSet(true, key, treeSet);
    }

    /**
     * Uses commit, which writes synchronously on the calling thread, unlike apply in the other
     * writers.
     */
    private void saveSet(boolean isPublic, String key, TreeSet<String> setList) {
        getEditor(isPublic).putStringSet(key, setList).commit();
    }
}
