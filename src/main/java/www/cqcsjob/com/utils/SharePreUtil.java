/*
 * Wraps one SharedPreferences file behind typed getValue and setValue overloads, each also offered
 * in a form that takes a string resource id and turns it into the key through context.getString.
 * The one-argument constructor opens the app's default preferences, the file PupUtil reads token
 * and utype from, and the two shorter constructors delegate to the one taking a SharedPreferences.
 * A single Editor is made at construction and reused, and every write, remove and clear commits at
 * once, so each change is persisted before the call returns.
 */
package www.cqcsjob.com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePreUtil {

	private SharedPreferences sp = null;
	/**
	 * Reused for every change; because each method commits right after its own edit, no
	 * uncommitted edit is left over between calls.
	 */
	private SharedPreferences.Editor edit = null;
	private Context context;

	public SharePreUtil(Context context, SharedPreferences sp) {
		this.context = context;
		this.sp = sp;
		edit = sp.edit();
	}

	public SharePreUtil(Context context, String name) {
		this(context, context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public SharePreUtil(Context context) {
		this(context, PreferenceManager.getDefaultSharedPreferences(context));
	}

	public void setValue(String key, boolean value) {
		edit.putBoolean(key, value);
		edit.commit();
	}

	public void setValue(int keyID, boolean value) {
		setValue(context.getString(keyID), value);
	}

	public void setValue(String key, float value) {
		edit.putFloat(key, value);
		edit.commit();
	}

	public void setValue(int keyID, float value) {
		setValue(context.getString(keyID), value);
	}

	public void setValue(String key, int value) {
		edit.putInt(key, value);
		edit.commit();
	}

	public void setValue(int keyID, int value) {
		setValue(context.getString(keyID), value);
	}

	public void setValue(String key, long value) {
		edit.putLong(key, value);
		edit.commit();
	}

	public void setValue(int keyID, long value) {
		setValue(context.getString(keyID), value);
	}

	public void setValue(String key, String value) {
		edit.putString(key, value);
		edit.commit();
	}

	public void setValue(int keyID, String value) {
		setValue(context.getString(keyID), value);
	}

	public boolean getValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public boolean getValue(int keyID, boolean defValue) {
		return getValue(context.getString(keyID), defValue);
	}

	public float getValue(String key, float defValue) {
		return sp.getFloat(key, defValue);
	}

	public float getValue(int keyID, float defValue) {
		return getValue(context.getString(keyID), defValue);
	}

	/**
	 * Returns defValue when the key is missing; PupUtil relies on this to read utype as 0 before
	 * one is stored.
	 */
	public int getValue(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public int getValue(int keyID, int defValue) {
		return getValue(context.getString(keyID), defValue);
	}

	public long getValue(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public long getValue(int keyID, long defValue) {
		return getValue(context.getString(keyID), defValue);
	}

	public String getValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public String getValue(int keyID, String defValue) {
		return getValue(context.getString(keyID), defValue);
	}

	public void remove(String key) {
		edit.remove(key);
		edit.commit();
	}

	/**
	 * Removes every key in the file, including token and utype, so PupUtil's menu then takes the
	 * guest branch.
	 */
	public void clear() {
		edit.clear();
		edit.commit();
	}

}
