// Stand-in for the ValidationStyle of com.basgeekball:awesome-validation, which no registry here
// serves. Written from this app's two callers only; the stand-in knows the one style they use.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
