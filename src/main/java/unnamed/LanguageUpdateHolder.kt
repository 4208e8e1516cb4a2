/*
 * Holds one LanguageUpdate, set in the constructor and read-only afterwards.
 */
package unnamed

class LanguageUpdateHolder {
    val updateLanguage: LanguageUpdate

    constructor(updateLanguage: LanguageUpdate) {
        this.updateLanguage = updateLanguage
    }
}
