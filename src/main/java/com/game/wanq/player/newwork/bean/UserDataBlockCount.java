/*
 * Holds a block of per-category scores, interest, electricContest, makeFriends and game, plus a
 * synthesize value that combines them. The five-argument constructor stores the values exactly as
 * given. The four-argument constructor rounds each input and derives synthesize, so only that path
 * guarantees two-decimal values and a synthesize that matches the inputs.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.Locale;

public class UserDataBlockCount implements Serializable {
    private static final long serialVersionUID = 1L;
    private Double synthesize;
    private Double interest;
    private Double electricContest;
    private Double makeFriends;
    private Double game;
    /**
     * Stores all five values unrounded and unchecked, so synthesize need not equal the average of
     * the other four.
     */
    public UserDataBlockCount(Double synthesize, Double interest, Double electricContest, Double makeFriends, Double game) {
        this.synthesize = synthesize;
        this.interest = interest;
        this.electricContest = electricContest;
        this.makeFriends = makeFriends;
        this.game = game;
    }
    // Rounds each value to two decimals; synthesize is their average
    public UserDataBlockCount(Double interest, Double electricContest, Double makeFriends, Double game) {
        // Locale.ROOT fixes the decimal separator to a dot; under a locale that writes a comma,
        // the formatted text would not parse back and parseDouble would throw
        // NumberFormatException. A null argument is formatted as the text null, and parseDouble
        // then throws NumberFormatException.
        this.interest = Double.parseDouble(String.format(Locale.ROOT, "%.2f", interest));
        this.electricContest = Double.parseDouble(String.format(Locale.ROOT, "%.2f", electricContest));
        this.makeFriends = Double.parseDouble(String.format(Locale.ROOT, "%.2f", makeFriends));
        this.game = Double.parseDouble(String.format(Locale.ROOT, "%.2f", game));
        // The average is taken from the raw arguments, not the rounded fields, and is then rounded
        // once. For inputs 1.004, 2.0, 3.0 and 4.0 the fields become 1.0, 2.0, 3.0 and 4.0, and
        // synthesize is 10.004 / 4 = 2.501, stored as 2.5.
        this.synthesize = Double.parseDouble(String.format(Locale.ROOT, "%.2f",((interest + electricContest + makeFriends + game)/4)));
    }
    public Double getSynthesize() {
        return synthesize;
    }

    public void setSynthesize(Double synthesize) {
        this.synthesize = synthesize;
    }

    public Double getInterest() {
        return interest;
    }

    /**
     * The setters write values as given, so after one is called synthesize no longer follows from
     * the other fields.
     */
    public void setInterest(Double interest) {
        this.interest = interest;
    }

    public Double getElectricContest() {
        return electricContest;
    }

    public void setElectricContest(Double electricContest) {
        this.electricContest = electricContest;
    }

    public Double getMakeFriends() {
        return makeFriends;
    }

    public void setMakeFriends(Double makeFriends) {
        this.makeFriends = makeFriends;
    }

    public Double getGame() {
        return game;
    }

    public void setGame(Double game) {
        this.game = game;
    }

}
