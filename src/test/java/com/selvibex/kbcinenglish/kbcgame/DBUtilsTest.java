/*
 * Reads every question through DBUtils and checks that each one has question text, a fourth option
 * and a one-letter answer from A to D, and that all four letters occur among the answers.
 */
package com.selvibex.kbcinenglish.kbcgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

    @Test
    public void everyShippedQuestionIsCompleteWithAnAnswerLetter() {
        ArrayList<QuestionModel> questions = new DBUtils(RuntimeEnvironment.getApplication()).getQuesAns();
        assertTrue("at least 20 questions: " + questions.size(), questions.size() >= 20);
        Set<String> answers = new HashSet<>();
        for (QuestionModel question : questions) {
            assertFalse(question.GKQuesname.trim().isEmpty());
            assertFalse(question.GKOpt4.trim().isEmpty());
            // The length check is needed because contains also accepts "" or "AB"; the assertion
            // message shows the offending value.
            assertTrue(question.GKAns, "ABCD".contains(question.GKAns) && question.GKAns.length() == 1);
            answers.add(question.GKAns);
        }
        // The set of letters seen must reach 4, so a question set whose answers are all, say, A
        // fails here.
        assertEquals("answers use all four letters", 4, answers.size());
    }
}
