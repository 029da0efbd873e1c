package fensadex.example.dell.kpai.ExtraFiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one punch-in flag in the private "Punchin" preferences file. It reads false until
 * something has been stored.
 */
public class PunchIn {
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "Punchin";

    // All Shared Preferences Keys
    private static final String IS_PUNCH_IN_LAUNCH = "IsPunchIn";

    // Constructor
    public PunchIn(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Store punch-in state
     * */
    public void setpunchin(boolean punchedIn){

        // commit writes synchronously, so isPunchIn sees the new value once this returns.
        editor.putBoolean(IS_PUNCH_IN_LAUNCH, punchedIn);

        // commit changes
        editor.commit();
    }

    public boolean isPunchIn(){
        return pref.getBoolean(IS_PUNCH_IN_LAUNCH, false);
    }
}
