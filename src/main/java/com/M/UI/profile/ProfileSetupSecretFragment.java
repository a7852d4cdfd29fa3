/*
 * Lets the user pick three distinct security questions from the current account's question list
 * and type an answer to each, then turns them into an edit request and an updated login model.
 * initialiseValues has to run first: it keeps only the questions that have a title, gives one
 * shared adapter to all three spinners, attaches the shared listener and restores the picks from
 * saved state or the login model. The listener then maps each spinner position back to a question
 * id in pickedQuestion1–3, which validated, generateRequest, saveValues and updateLoginModel all
 * read. The answers are read straight from the three text fields.
 */
package com.M.UI.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.InjectView;

import com.M.UI.AbstractProfileSetupDetailFragment;
import com.M.UI.views.NavigationBar;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.model.PersonInfoQuestion;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M006PersonInfoEditRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import java.util.ArrayList;
import java.util.List;

public class ProfileSetupSecretFragment extends AbstractProfileSetupDetailFragment {

    /**
     * FormValidator checks the three answers in order 10, 11, 12, so an empty first answer is
     * reported ahead of the other two.
     */
    @NotEmpty(messageId = R.string.warn_profile_setup_answer_one_empty, order = 10)
    @InjectView(R.id.txt_secret_question_1_editor)
    EditText txtSecrectQuestion1;

    @NotEmpty(messageId = R.string.warn_profile_setup_answer_two_empty, order = 11)
    @InjectView(R.id.txt_secret_question_2_editor)
    EditText txtSecrectQuestion2;

    @NotEmpty(messageId = R.string.warn_profile_setup_answer_three_empty, order = 12)
    @InjectView(R.id.txt_secret_question_3_editor)
    EditText txtSecrectQuestion3;

    /**
     * All three spinners list the same questions, and spinnerListener tells them apart by view id.
     */
    @InjectView(R.id.picker_secret_question_1_editor)
    Spinner      pickerSecrectQuestion1;
    @InjectView(R.id.picker_secret_question_2_editor) Spinner pickerSecrectQuestion2;
    @InjectView(R.id.picker_secret_question_3_editor) Spinner pickerSecrectQuestion3;

    // -1 means no question picked
    private int            pickedQuestion1;
    private int            pickedQuestion2;
    private int            pickedQuestion3;

    /**
     * Holds the titles of titledQuestions in the same order and is rebuilt on each
     * initialiseValues call that finds questions.
     */
    private ArrayAdapter   arrayAdapter;
    // The questions the spinners list, in their order: those with a title
    private ArrayList<PersonInfoQuestion> titledQuestions;
    /**
     * One listener serves all three spinners and writes the pick field that matches the spinner's
     * id. It relies on titledQuestions, which exists only after initialiseValues ran with a
     * non-empty question list.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView
            .OnItemSelectedListener() {
        @Override public void onItemSelected(final AdapterView<?> adapterView, final View view,
                                             final int i, final long l) {
            // The account's login model is re-read on every selection, and when it has no
            // questions the selection is ignored and the picks keep their values.
            final UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            final LoginModel  model       = userAccount.getUserLoginModel();
            // Spinner position i indexes the titled questions that initialiseValues gave the
            // adapter; untitled ones are not listed.
            if (model != null && (model.questionlist != null && model.questionlist.size() != 0)) {
                switch (adapterView.getId()) {
                    case R.id.picker_secret_question_1_editor:

                        // Example: questions with qid 5 (titled), 7 (untitled) and 9 (titled) give
                        // titledQuestions [5, 9], so position 1 stores qid 9, not 7.
                        pickedQuestion1 = titledQuestions.get(i).qid;
                        break;
                    case R.id.picker_secret_question_2_editor:

                        pickedQuestion2 = titledQuestions.get(i).qid;
                        break;
                    case R.id.picker_secret_question_3_editor:

                        pickedQuestion3 = titledQuestions.get(i).qid;
                        break;
                    default:
                        break;
                }
            }
        }

        // Resetting to -1 makes validated report this question as not chosen.
        @Override public void onNothingSelected(final AdapterView<?> adapterView) {
            switch (adapterView.getId()) {
                case R.id.picker_secret_question_1_editor:

                    pickedQuestion1 = -1;
                    break;
                case R.id.picker_secret_question_2_editor:

                    pickedQuestion2 = -1;
                    break;
                case R.id.picker_secret_question_3_editor:

                    pickedQuestion3 = -1;
                    break;
                default:
                    break;
            }
        }
    };

    @Override public int layoutResId() {
        return R.layout.profile_setup_edit_secret;
    }

    /**
     * Answers are checked first: FormValidator pops up the error for an empty answer, and then the
     * question checks are skipped. After that the picks are checked in order, and a single alert
     * is shown for the first problem: question 1, 2 or 3 unset, then any two picks equal. Example:
     * picks 5, 9, 5 pass the unset checks but fail on pickedQuestion1 == pickedQuestion3 and
     * return false; picks 5, 9, 12 return true.
     */
    @Override public boolean validated() {
        boolean result = false;
        if (FormValidator.validate(this, new SimpleErrorPopupCallback(getActivity()))) {
            if (pickedQuestion1 == -1) {

                Crouton.makeText(getActivity(), getString(R.string
                                                                  .warn_profile_setup_question_one_empty),
                                 Style.ALERT).show();
            } else if (pickedQuestion2 == -1) {
                Crouton.makeText(getActivity(), getString(R.string
                                                                  .warn_profile_setup_question_two_empty),
                                 Style.ALERT).show();
            } else if (pickedQuestion3 == -1) {
                Crouton.makeText(getActivity(), getString(R.string
                                                                  .warn_profile_setup_question_three_empty),
                                 Style.ALERT).show();
            } else if (pickedQuestion1 == pickedQuestion2 || pickedQuestion1 == pickedQuestion3
                       || pickedQuestion2 == pickedQuestion3) {
                Crouton.makeText(getActivity(), getString(R.string
                                                                  .warn_profile_setup_question_duplicate),
                                 Style.ALERT).show();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sends the three picked question ids together with the answers' current text, as typed and
     * untrimmed.
     */
    @Override public M006PersonInfoEditRequest generateRequest(final IMRequestFinishHandler
                                                                          handler) {
        M006PersonInfoEditRequest request = new M006PersonInfoEditRequest(handler);
        request.setQuestion1(pickedQuestion1);
        request.setQuestion2(pickedQuestion2);
        request.setQuestion3(pickedQuestion3);
        request.setAnswer1(txtSecrectQuestion1.getText().toString());
        request.setAnswer2(txtSecrectQuestion2.getText().toString());
        request.setAnswer3(txtSecrectQuestion3.getText().toString());
        return request;
    }

    /**
     * Does nothing when the account has no questions: the spinners then get no adapter or
     * listener, and the picks are not restored.
     */
    @Override public void initialiseValues(final Bundle savedInstanceState) {
        final UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel        loginModel  = userAccount.getUserLoginModel();
        if (loginModel.questionlist != null && loginModel.questionlist.size() > 0) {
            List<String> question_string_list = new ArrayList<>();
            titledQuestions = new ArrayList<>();
            // Questions whose title is null or empty are dropped from both lists together, so the
            // titles and titledQuestions stay index-aligned with the spinner positions.
            for (PersonInfoQuestion infoQuestion : loginModel.questionlist) {
                if (infoQuestion.title != null && infoQuestion.title.length() > 0) {
                    question_string_list.add(infoQuestion.title);
                    titledQuestions.add(infoQuestion);
                }
            }
            // The same adapter goes to all three spinners, so each lists every titled question,
            // and picking the same one twice is only caught by validated.
            arrayAdapter = new ArrayAdapter<String>(getActivity(),
                                                    R.layout.profile_setup_spinner_item,
                                                    question_string_list);
            pickerSecrectQuestion1.setAdapter(arrayAdapter);
            pickerSecrectQuestion2.setAdapter(arrayAdapter);
            pickerSecrectQuestion3.setAdapter(arrayAdapter);
            pickerSecrectQuestion1.setOnItemSelectedListener(spinnerListener);
            pickerSecrectQuestion2.setOnItemSelectedListener(spinnerListener);
            pickerSecrectQuestion3.setOnItemSelectedListener(spinnerListener);
            // Saved state takes priority over the login model. A missing key restores -1 (not
            // chosen) for a pick and null text for an answer.
            if (savedInstanceState != null) {
                pickedQuestion1 = savedInstanceState.getInt("secetone", -1);
                pickedQuestion2 = savedInstanceState.getInt("secettwo", -1);
                pickedQuestion3 = savedInstanceState.getInt("secetthree", -1);
                txtSecrectQuestion1.setText(savedInstanceState.getString("secetaone"));
                txtSecrectQuestion2.setText(savedInstanceState.getString("secetatwo"));
                txtSecrectQuestion3.setText(savedInstanceState.getString("secetathree"));
            } else {
                // Without saved state the picks start from the question ids stored in the login
                // model.
                pickedQuestion1 = loginModel.question1;
                pickedQuestion2 = loginModel.question2;
                pickedQuestion3 = loginModel.question3;
            }
            int pos;
            // Each stored id is turned back into a spinner position. When the id is -1 or not
            // among the titled questions, the spinner keeps its current selection.
            pos = matchQuestionId(titledQuestions, pickedQuestion1);
            if (pos != -1) {
                pickerSecrectQuestion1.setSelection(pos);
            }
            pos = matchQuestionId(titledQuestions, pickedQuestion2);
            if (pos != -1) {
                pickerSecrectQuestion2.setSelection(pos);
            }
            pos = matchQuestionId(titledQuestions, pickedQuestion3);
            if (pos != -1) {
                pickerSecrectQuestion3.setSelection(pos);
            }
        }


    }

    /**
     * Linear search that returns the first position whose qid equals questionId. It returns -1 for
     * a null or empty list, for questionId -1, or when nothing matches. Example: qids [5, 9] with
     * questionId 9 give 1, and questionId 7 gives -1.
     */
    private int matchQuestionId(ArrayList<PersonInfoQuestion> questions, int questionId) {
        int matchedPositon = -1;
        if (questions != null && questions.size() != 0) {
            if (questionId != -1) {
                for (int i = 0; i < questions.size(); i++) {
                    PersonInfoQuestion model = questions.get(i);
                    if (questionId == model.qid) {
                        return i;
                    }
                }
            }
        }
        return matchedPositon;
    }

    /**
     * The keys must match the ones initialiseValues reads back. Picks are stored as question ids
     * rather than spinner positions, and answers as plain text.
     */
    @Override public void saveValues(final Bundle outState) {
        if (outState != null) {
            outState.putInt("secetone", pickedQuestion1);
            outState.putInt("secettwo", pickedQuestion2);
            outState.putInt("secetthree", pickedQuestion3);
            outState.putString("secetaone", txtSecrectQuestion1.getText().toString());
            outState.putString("secetatwo", txtSecrectQuestion2.getText().toString());
            outState.putString("secetathree", txtSecrectQuestion3.getText().toString());
        }
    }


    /**
     * The title is set only when the support action bar's custom view is present, and the cast
     * assumes that view is a NavigationBar.
     */
    @Override public void initialiseActionBar() {
        NavigationBar actionBar = (NavigationBar) getSupportActivity().getSupportActionBar()
                                               .getCustomView();
        if (actionBar != null) {
            actionBar.resetTitleMenu("密码保护");
        }
    }

    /**
     * Writes the picks into the account's login model: isquestion becomes 1, the question list is
     * cleared, and question1–3 take the picked ids. That same model object is returned.
     */
    @Override
    public LoginModel updateLoginModel() {
        final UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel        loginModel  = userAccount.getUserLoginModel();
        loginModel.isquestion = 1;
        loginModel.questionlist = null;
        loginModel.question1 = pickedQuestion1 ;
        loginModel.question2 = pickedQuestion2 ;
        loginModel.question3 = pickedQuestion3 ;
        return loginModel;
    }
}
