package app.pension.data;

import a8.c_2;

/**
 * Wraps one nullable age under the key "alder".
 */
public class Age {

    @c_2("alder")
    public Integer alder;

    /**
     * A null age is stored as given.
     */
    public Age(Integer age) {
        this.alder = age;
    }
}
