package fensadex.example.dell.kpai.ExtraFiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one integer visit-start state in the private "Startvisit" preferences file. It reads 0
 * until something has been stored.
 */
public class StartVisit {
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "Startvisit";

    // All Shared Preferences Keys
    private static final String IS_START_VISIT_LAUNCH = "IsVisitStart";

    // Constructor
    public StartVisit(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Store visit-start state
     * */
    public void setstartvisit(int visitState){
        // The value is stored exactly as given. commit writes it before returning.
        editor.putInt(IS_START_VISIT_LAUNCH, visitState);

        // commit changes
        editor.commit();
    }

    public int IsVisitStart(){
        return pref.getInt(IS_START_VISIT_LAUNCH, 0);
    }
}
