/*
 * Returns a random integer from 1500 to 2199, which is nextInt(700) plus 1500.
 */
package app.data;

import java.util.Random;

public class RandomDelay {

    public static int randomDelay(){
        Random rand = new Random();
        int r = rand.nextInt(700);
        return (r+800) + 700;
    }
}
