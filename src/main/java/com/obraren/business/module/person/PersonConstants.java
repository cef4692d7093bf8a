/*
 * Holds seven String constants, each the result of StringCipher.encrypt, computed once when the
 * interface is first initialized.
 */
package com.obraren.business.module.person;

import com.obraren.app.StringCipher;

public interface PersonConstants {

    String textA = StringCipher.encrypt("");

    String textB = StringCipher.encrypt("");

    String textC = StringCipher.encrypt("");

    String textD = StringCipher.encrypt("");

    String textE = StringCipher.encrypt("");

    String textF = StringCipher.encrypt("");

    String textG = StringCipher.encrypt("");

}
