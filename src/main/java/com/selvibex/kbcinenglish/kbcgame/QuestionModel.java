/*
 * Holds one quiz question: its id, text, four option strings and answer string.
 */
package com.selvibex.kbcinenglish.kbcgame;

public class QuestionModel
{
    public int GKQuesid;
    public String GKQuesname;
    public String GKOpt1;
    public String GKOpt2;
    public String GKOpt3;
    public String GKOpt4;
    public String GKAns;
}
