/*
 * Lets the user export the follower list held in DataHolder as a numbered plain-text file,
 * choosing which columns appear and what separator goes between them. onCreate inflates the
 * layout, setupLayout sizes views and hides the preview and export controls, and loadData reads
 * the intent extras and registers listeners. Every checkbox toggle or separator edit then runs
 * updatePreview, which rebuilds a sample of the output and shows or hides those controls. Tapping
 * hintText checks the file name and storage permissions before saveExport builds the full text
 * with the same row rules and writeFile stores it in a folder on external storage. When
 * permissions must be requested, the export resumes from the permission callback.
 */
package com.ralrolor.analyzer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.EditProfileBinding;

import app.ads.AdManager;
import app.ads.DataHolder;

import flutter.android.model.FollowerData;
import flutter.android.model.UserData;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Handles toggles of the four column checkboxes and clicks on the back icon and the export
 * trigger; followers and countType are set in loadData before any of these listeners is
 * registered.
 */
public class ExportActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Data-binding holder for activity_export; assigned first in onCreate, because setupLayout and
     * loadData both read it.
     */
    EditProfileBinding binding;
    UserData userData;
    /**
     * Rows to export, taken from DataHolder in loadData; preview and export both read it by index.
     */
    ArrayList<FollowerData> followers;
    /**
     * Selects the text appended after the position column: 886, 563 and 124 pick the likes,
     * comments and tag strings, and 0 hides that column's checkbox in loadData.
     */
    int countType;
    /**
     * Checked together before exporting and requested together when any is missing; the permission
     * callback looks only at the first result, for write access.
     */
    private final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Builds the full export text, one line per follower, and passes it to writeFile. The name is
     * the trimmed fieldOneInput plus ".txt", so "list " becomes "list.txt". If no column is
     * checked, content stays empty and writeFile still creates the file.
     */
    private void saveExport() {
        StringBuilder fileName = new StringBuilder();
        fileName.append(binding.fieldOneInput.getText().toString().trim())
                .append(".txt");
        StringBuilder content = new StringBuilder();
        if (binding.saveCheckBox.isChecked() || binding.publicCheckBox.isChecked()
                || binding.notifyCheckBox.isChecked() || binding.privateCheckBox.isChecked()) {
            // The spacer defaults to " - "; a non-empty separator input replaces it with its
            // trimmed text, so an input of only spaces gives an empty spacer.
            String spacer = " - ";
            if (!binding.fieldSixInput.getText().toString().equals("")) {
                spacer = binding.fieldSixInput.getEditableText().toString().trim();
            }
            // Suffix printed after the position value; any countType other than the three listed
            // leaves it null.
            String type = null;
            if (countType == 886) {
                type = loadString(R.string.likes);
            } else if (countType == 563) {
                type = loadString(R.string.comments);
            } else if (countType == 124) {
                type = loadString(R.string.tag);
            }
            // Row format, traced for spacer " - " with the username and position columns checked:
            // index i+1, spacer, username, spacer, position, a space and the type text, e.g. "3 -
            // name - 12 " followed by the likes string. Each later column adds a leading spacer
            // only when some earlier column was checked, so columns are separated by exactly one
            // spacer.
            for (int i = 0; i < followers.size(); i++) {
                FollowerData data = followers.get(i);
                int index = i + 1;
                content.append(index)
                        .append(spacer);
                if (binding.saveCheckBox.isChecked()) {
                    content.append(data.getUsername());
                }
                if (binding.publicCheckBox.isChecked()) {
                    if (binding.saveCheckBox.isChecked()) {
                        content.append(spacer);
                    }
                    content.append(data.getFullName());
                }
                if (binding.notifyCheckBox.isChecked()) {
                    if (binding.publicCheckBox.isChecked() || binding.saveCheckBox.isChecked()) {
                        content.append(spacer);
                    }
                    content.append(data.getProfilePicUrl());
                }
                if (binding.privateCheckBox.isChecked()) {
                    if (binding.saveCheckBox.isChecked() || binding.publicCheckBox.isChecked()
                            || binding.notifyCheckBox.isChecked()) {
                        content.append(spacer);
                    }
                    content.append(data.getPosition())
                            .append(" ")
                            .append(type);
                }
                content.append("\n");
            }
        }
        // Reached even when no column is checked, so the file is written with empty content.
        writeFile(fileName.toString(), content.toString());
    }

    /**
     * Writes content into a folder named appSettings.analyzerName at the root of external storage,
     * creating that folder when it is missing. FileWriter opened without append truncates, so
     * exporting twice under one name replaces the earlier file. Any exception is caught, its stack
     * trace printed and the export_failed toast shown; on success the toast includes the file's
     * full path.
     */
    private void writeFile(String filename, String content) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(),
                    appSettings.analyzerName);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The folder built above becomes the parent of the target file.
            file = new File(file, filename);
            // try-with-resources closes the writer even if append throws, after which the outer
            // catch reports the failure.
            try (FileWriter writer = new FileWriter(file)) {
                writer.append(content);
                writer.flush();
            }
            showToast(loadString(R.string.export_successful) + " " + file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            showToast(loadString(R.string.export_failed));
        }
    }

    /**
     * Rebuilds the preview in fieldFourInput with the same row rules as saveExport and controls
     * whether the file-name card, the preview card and the export trigger hintText are visible:
     * all three appear only while at least one column is checked.
     */
    private void updatePreview() {
        if (binding.saveCheckBox.isChecked() || binding.publicCheckBox.isChecked()
                || binding.notifyCheckBox.isChecked() || binding.privateCheckBox.isChecked()) {
            String spacer = " - ";
            if (!binding.fieldSixInput.getText().toString().equals("")) {
                spacer = binding.fieldSixInput.getEditableText().toString().trim();
            }
            StringBuilder content = new StringBuilder();
            String type = null;
            if (countType == 886) {
                type = loadString(R.string.likes);
            } else if (countType == 563) {
                type = loadString(R.string.comments);
            } else if (countType == 124) {
                type = loadString(R.string.tag);
            }
            // Long lists are previewed as the first four rows and the last one
            if (followers.size() >= 7) {
                // With 10 followers this prints rows 1 to 4, two ":" lines and then row 10; a list
                // of 6 or fewer goes to the else branch and is shown in full.
                for (int i = 0; i < 4; i++) {
                    FollowerData data = followers.get(i);
                    int index = i + 1;
                    content.append(index)
                            .append(spacer);
                    if (binding.saveCheckBox.isChecked()) {
                        content.append(data.getUsername());
                    }
                    if (binding.publicCheckBox.isChecked()) {
                        if (binding.saveCheckBox.isChecked()) {
                            content.append(spacer);
                        }
                        content.append(data.getFullName());
                    }
                    if (binding.notifyCheckBox.isChecked()) {
                        if (binding.publicCheckBox.isChecked() || binding.saveCheckBox.isChecked()) {
                            content.append(spacer);
                        }
                        content.append(data.getProfilePicUrl());
                    }
                    if (binding.privateCheckBox.isChecked()) {
                        if (binding.saveCheckBox.isChecked() || binding.publicCheckBox.isChecked()
                                || binding.notifyCheckBox.isChecked()) {
                            content.append(spacer);
                        }
                        content.append(data.getPosition())
                                .append(" ")
                                .append(type);
                    }
                    content.append("\n");
                }
                // The two ":" lines mark the rows left out of the preview.
                content.append(":").append("\n");
                content.append(":").append("\n");
                // The last row is numbered by the list size, the same number it gets in the
                // exported file.
                FollowerData data = followers.get(followers.size() - 1);
                int index = followers.size();
                content.append(index)
                        .append(spacer);
                if (binding.saveCheckBox.isChecked()) {
                    content.append(data.getUsername());
                }
                if (binding.publicCheckBox.isChecked()) {
                    if (binding.saveCheckBox.isChecked()) {
                        content.append(spacer);
                    }
                    content.append(data.getFullName());
                }
                if (binding.notifyCheckBox.isChecked()) {
                    if (binding.publicCheckBox.isChecked() || binding.saveCheckBox.isChecked()) {
                        content.append(spacer);
                    }
                    content.append(data.getProfilePicUrl());
                }
                if (binding.privateCheckBox.isChecked()) {
                    if (binding.saveCheckBox.isChecked() || binding.publicCheckBox.isChecked()
                            || binding.notifyCheckBox.isChecked()) {
                        content.append(spacer);
                    }
                    content.append(data.getPosition())
                            .append(" ")
                            .append(type);
                }
                content.append("\n");
            } else {
                for (int i = 0; i < followers.size(); i++) {
                    FollowerData data = followers.get(i);
                    int index = i + 1;
                    content.append(index)
                            .append(spacer);
                    if (binding.saveCheckBox.isChecked()) {
                        content.append(data.getUsername());
                    }
                    if (binding.publicCheckBox.isChecked()) {
                        if (binding.saveCheckBox.isChecked()) {
                            content.append(spacer);
                        }
                        content.append(data.getFullName());
                    }
                    if (binding.notifyCheckBox.isChecked()) {
                        if (binding.publicCheckBox.isChecked() || binding.saveCheckBox.isChecked()) {
                            content.append(spacer);
                        }
                        content.append(data.getProfilePicUrl());
                    }
                    if (binding.privateCheckBox.isChecked()) {
                        if (binding.saveCheckBox.isChecked() || binding.publicCheckBox.isChecked()
                                || binding.notifyCheckBox.isChecked()) {
                            content.append(spacer);
                        }
                        content.append(data.getPosition())
                                .append(" ")
                                .append(type);
                    }
                    content.append("\n");
                }
            }
            // At least one column is checked, so the name field, preview and export trigger become
            // available.
            binding.fieldOneCard.setVisibility(View.VISIBLE);
            binding.fieldThreeCard.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.fieldFourInput.setText(content.toString());
        } else {
            // With no column checked the export trigger is hidden and the preview cleared, so
            // onClick can't start an export from this state.
            binding.fieldOneCard.setVisibility(View.GONE);
            binding.fieldThreeCard.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.GONE);
            binding.fieldFourInput.setText("");
        }
    }

    /**
     * Returns false on the first permission not granted; an empty array would return true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            // Every listed permission must be granted for this to return true.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses request code 0; onRequestPermissionsResult does not compare the code before acting.
     */
    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * Sizes and styles every view from the design dimensions in appSettings, hides the file-name
     * card, preview card and export trigger until updatePreview shows them, attaches click
     * handling and inserts an ad. Runs once from onCreate, after binding is set and before
     * loadData.
     */
    private void setupLayout() {
        // Sizes are scaled from a 720x1280 design, heights by designHeight/1280 and widths by
        // designWidth/720, with integer truncation. For designHeight 1920 this gives 110*1920/1280
        // = 165 px.
        LinearLayout.LayoutParams barParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 110 * appSettings.designHeight / 1280);
        barParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        binding.bottomFrame.setLayoutParams(barParams);
        FrameLayout.LayoutParams params = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = 20 * appSettings.designHeight / 1280;
        binding.bottomLinear.setLayoutParams(params);
        appSettings.scaleTextSize(binding.footerLabel, 40);
        appSettings.scaleTextSize(binding.labelText, 32);
        appSettings.scaleTextSize(binding.titleText, 25);
        appSettings.scaleTextSize(binding.fieldFiveText, 32);
        appSettings.scaleTextSize(binding.saveCheckBox, 30);
        appSettings.scaleTextSize(binding.publicCheckBox, 30);
        appSettings.scaleTextSize(binding.notifyCheckBox, 30);
        appSettings.scaleTextSize(binding.privateCheckBox, 30);
        appSettings.scaleTextSize(binding.footerText, 30);
        appSettings.scaleTextSize(binding.fieldSixInput, 30);
        appSettings.scaleTextSize(binding.fieldFourText, 32);
        appSettings.scaleTextSize(binding.fieldFourInput, 30);
        appSettings.scaleTextSize(binding.fieldTwoText, 32);
        appSettings.scaleTextSize(binding.fieldOneText, 30);
        appSettings.scaleTextSize(binding.fieldOneInput, 30);
        appSettings.scaleTextSize(binding.hintText, 35);
        int size = 50 * appSettings.designHeight / 1280;
        // The back icon and fieldOneIcon share one square size, 50*designHeight/1280; for
        // designHeight 1920 that is 75 px.
        LinearLayout.LayoutParams sqrParams = createLinearParams(size, size);
        sqrParams.leftMargin = 20 * appSettings.designWidth / 720;
        binding.avatarIcon.setLayoutParams(sqrParams);
        // A fresh params object is made here because the previous one stays attached to
        // avatarIcon, and changing it would also move that view.
        sqrParams = createLinearParams(size, size);
        sqrParams.rightMargin = 20 * appSettings.designWidth / 720;
        binding.fieldOneIcon.setLayoutParams(sqrParams);
        setRipple(binding.avatarIcon);
        setRipple(binding.fieldOneIcon);
        size = 120 * appSettings.designHeight / 1280;
        sqrParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        sqrParams.bottomMargin = 20 * appSettings.designHeight / 1280;
        binding.fieldThreeLinear.setLayoutParams(sqrParams);
        sqrParams = createLinearParams(size, size);
        sqrParams.rightMargin = 10 * appSettings.designWidth / 720;
        binding.fieldTwoAvatar.setLayoutParams(sqrParams);
        // This one params object is shared by the three cards below, so all three get identical
        // margins.
        sqrParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sqrParams.leftMargin = sqrParams.rightMargin = 10 * appSettings.designWidth / 720;
        sqrParams.topMargin = sqrParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        binding.fieldFiveCard.setLayoutParams(sqrParams);
        binding.fieldThreeCard.setLayoutParams(sqrParams);
        binding.fieldOneCard.setLayoutParams(sqrParams);
        sqrParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sqrParams.bottomMargin = 15 * appSettings.designHeight / 1280;
        binding.fieldFiveText.setLayoutParams(sqrParams);
        binding.fieldFourText.setLayoutParams(sqrParams);
        binding.fieldTwoText.setLayoutParams(sqrParams);
        size = 15 * appSettings.designWidth / 720;
        binding.fieldSixLinear.setPadding(size, size, size, size);
        binding.fieldTwoLinear.setPadding(size, size, size, size);
        binding.fieldFourLinear.setPadding(size, size, size, size);
        sqrParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 80 * appSettings.designHeight / 1280);
        sqrParams.leftMargin = sqrParams.rightMargin = 10 * appSettings.designWidth / 720;
        sqrParams.topMargin = sqrParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        binding.hintText.setLayoutParams(sqrParams);
        // Hidden from the start; only updatePreview makes them visible once a column is checked.
        binding.fieldOneCard.setVisibility(View.GONE);
        binding.fieldThreeCard.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        // avatarIcon serves as back and hintText as the export trigger; both are routed to
        // onClick.
        binding.avatarIcon.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        // Horizontal scrolling keeps each preview row on a single line instead of wrapping long
        // rows.
        binding.fieldFourInput.setHorizontallyScrolling(true);
        // Passes this activity and the root frame to AdManager for its dialog ad.
        AdManager.getInstance().insertDialogAd(this, binding.rootFrame);
    }

    /**
     * Reads the follower list and intent extras, fills the header, configures the position
     * column's checkbox for countType, and only then registers the checkbox and separator
     * listeners. Registering last means the setChecked(false) calls below can't trigger
     * updatePreview before the header and countType are in place.
     */
    private void loadData() {
        followers = DataHolder.getFollowers();
        String title = getIntent().getExtras().getString("title");
        String detail = getIntent().getExtras().getString("detail");
        userData = getIntent().getExtras().getParcelable("user_data");
        // getInt returns 0 when count_type is absent, which hides the position column below.
        countType = getIntent().getExtras().getInt("count_type");
        Glide.with(this)
                .load(userData.getExternalUrl())
                .into(binding.fieldTwoAvatar);
        // With a detail extra the label reads title(detail) with no space between, e.g. "A(B)".
        if (detail == null) {
            binding.labelText.setText(title);
        } else {
            binding.labelText.setText(title + "(" + detail + ")");
        }
        // The box is unchecked in both branches, so the preview always starts without the position
        // column.
        if (countType == 0) {
            binding.privateCheckBox.setChecked(false);
            binding.privateCheckBox.setVisibility(View.GONE);
        } else {
            binding.privateCheckBox.setChecked(false);
            binding.privateCheckBox.setVisibility(View.VISIBLE);
            if (countType == 886) {
                binding.privateCheckBox.setText(loadString(R.string.like_data));
            } else if (countType == 563) {
                binding.privateCheckBox.setText(loadString(R.string.comment_data));
            } else if (countType == 124) {
                binding.privateCheckBox.setText(loadString(R.string.tag_data));
            }
        }
        // Replaces the "($total)" token in the string resource with the row count, e.g. 250 for
        // 250 followers.
        binding.titleText.setText(loadString(R.string.followers_to_export)
                .replace("($total)", followers.size() + ""));
        binding.fieldOneCard.setVisibility(View.GONE);
        binding.saveCheckBox.setOnCheckedChangeListener(this);
        binding.publicCheckBox.setOnCheckedChangeListener(this);
        binding.notifyCheckBox.setOnCheckedChangeListener(this);
        binding.privateCheckBox.setOnCheckedChangeListener(this);
        // Every edit of the separator field rebuilds the preview; only onTextChanged does any
        // work.
        binding.fieldSixInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updatePreview();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Shared by all four column checkboxes; each toggle rebuilds the preview from their current
     * states.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        updatePreview();
    }

    /**
     * For the export trigger, a blank or whitespace-only file name only shows a toast; otherwise
     * the export runs at once when both permissions are held, or after the permission dialog
     * through onRequestPermissionsResult.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.avatarIcon) {
            onBackPressed();
        } else if (view == binding.hintText) {
            if (binding.fieldOneInput.getText().toString().trim().length() > 0) {
                if (hasPermissions(permissions)) {
                    saveExport();
                } else {
                    requestPermissions(permissions);
                }
            } else {
                showToast(loadString(R.string.please_input_filename));
            }
        }
    }

    /**
     * setContentView must come first because both following steps read binding; setupLayout then
     * hides the panels before loadData registers listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export);
        setupLayout();
        loadData();
    }

    /**
     * Resumes the export only when the first result, for WRITE_EXTERNAL_STORAGE, is granted; a
     * denial or an empty result array ends here without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveExport();
        }
    }
}
