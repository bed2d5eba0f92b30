/*
 * Builds option rows from a three-level job category tree and keeps FlowView tag selections in
 * step with lists the caller owns. show and showtwo read the static select path to pick which tree
 * level to list, and the caller changes select as the user drills down before calling either of
 * them again. showfv and showfvtwo set up a FlowView once, preselect items from the values passed
 * in, and on each tap rewrite the caller's list and rebuild the tags. item clears highlight
 * styling on a RecyclerView's rows.
 */
package www.cqcsjob.com.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.Select;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.Children;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.bean.personal.Jobcategory;

public class MethodUtils {

    /**
     * Drill-down path shared by show and showtwo: entry 0 is the chosen top-level category and
     * entry 1 the chosen second-level one. Its size picks the level that is listed, and it keeps
     * its contents between calls until the caller changes it.
     */
    public static List<TypeName> select = new ArrayList<>();
    /**
     * Refills cat with the level below the path in select, led by a row with an empty id: "不限" at
     * the top level, otherwise "全" plus the name of the last chosen entry. Ids are matched as
     * strings through getValue() + "". For example, if select holds one entry with id "3", cat
     * becomes that header row followed by the children of the top-level node whose value is 3. A
     * select size above 2 leaves cat empty.
     */
    public static void show(List<Jobcategory> val, List<TypeName> cat) {
        cat.clear();
        if (select.size() == 0) {
            TypeName typeName = new TypeName();
            typeName.setId("");
            typeName.setName("不限");
            cat.add(typeName);
            for (int i = 0; i < val.size(); i++) {
                TypeName typeNameOne = new TypeName();
                typeNameOne.setId(val.get(i).getValue() + "");
                typeNameOne.setName(val.get(i).getLabel());
                cat.add(typeNameOne);
            }
        } else if (select.size() == 1) {
            TypeName typeNameTwo = new TypeName();
            typeNameTwo.setId("");
            typeNameTwo.setName("全" + select.get(0).getName());
            cat.add(typeNameTwo);
            for (int i = 0; i < val.size(); i++) {
                if ((val.get(i).getValue() + "").equals(select.get(0).getId())) {
                    for (int j = 0; j < val.get(i).getChildren().size(); j++) {
                        TypeName typeNameOne = new TypeName();
                        typeNameOne.setId(val.get(i).getChildren().get(j).getValue() + "");
                        typeNameOne.setName(val.get(i).getChildren().get(j).getLabel());
                        cat.add(typeNameOne);
                    }
                }
            }
        } else if (select.size() == 2) {
            TypeName typeNameTre = new TypeName();
            typeNameTre.setId("");
            typeNameTre.setName("全" + select.get(1).getName());
            cat.add(typeNameTre);
            for (int i = 0; i < val.size(); i++) {
                // Both stored ids must match along the path, and the third level comes from the
                // children of the matching second-level node.
                if ((val.get(i).getValue() + "").equals(select.get(0).getId())) {
                    for (int j = 0; j < val.get(i).getChildren().size(); j++) {
                        if ((val.get(i).getChildren().get(j).getValue() + "").equals(select.get(1).getId())) {
                            for (int k = 0; k < val.get(i).getChildren().get(j).getChildren().size(); k++) {
                                TypeName typeNameOne = new TypeName();
                                typeNameOne.setId(val.get(i).getChildren().get(j).getChildren().get(k).getValue() + "");
                                typeNameOne.setName(val.get(i).getChildren().get(j).getChildren().get(k).getLabel());
                                cat.add(typeNameOne);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same walk as show but adds no leading empty-id row, so index n in cat is the nth
     * entry of the listed level.
     */
    public static void showtwo(List<Jobcategory> val, List<TypeName> cat) {
        cat.clear();
        if (select.size() == 0) {
            for (int i = 0; i < val.size(); i++) {
                TypeName typeNameOne = new TypeName();
                typeNameOne.setId(val.get(i).getValue() + "");
                typeNameOne.setName(val.get(i).getLabel());
                cat.add(typeNameOne);
            }
        } else if (select.size() == 1) {
            for (int i = 0; i < val.size(); i++) {
                if ((val.get(i).getValue() + "").equals(select.get(0).getId())) {
                    for (int j = 0; j < val.get(i).getChildren().size(); j++) {
                        TypeName typeNameOne = new TypeName();
                        typeNameOne.setId(val.get(i).getChildren().get(j).getValue() + "");
                        typeNameOne.setName(val.get(i).getChildren().get(j).getLabel());
                        cat.add(typeNameOne);
                    }
                }
            }
        } else if (select.size() == 2) {
            for (int i = 0; i < val.size(); i++) {
                if ((val.get(i).getValue() + "").equals(select.get(0).getId())) {
                    for (int j = 0; j < val.get(i).getChildren().size(); j++) {
                        if ((val.get(i).getChildren().get(j).getValue() + "").equals(select.get(1).getId())) {
                            for (int k = 0; k < val.get(i).getChildren().get(j).getChildren().size(); k++) {
                                TypeName typeNameOne = new TypeName();
                                typeNameOne.setId(val.get(i).getChildren().get(j).getChildren().get(k).getValue() + "");
                                typeNameOne.setName(val.get(i).getChildren().get(j).getChildren().get(k).getLabel());
                                cat.add(typeNameOne);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only children currently attached to the RecyclerView are reset. Each of them must contain a
     * view with id tv_item, which is given dark text on a fully transparent background.
     */
    public static void item(RecyclerView recycle) {
        for (int i = 0; i < recycle.getChildCount(); i++) {
            View child = recycle.getChildAt(i);
            TextView textView = child.findViewById(R.id.tv_item);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Shows getdata as tags, four per line, with "全部" first, so tag position p maps to getdata
     * index p - 1. tag holds the chosen ids as strings and is edited in place for the caller to
     * read. fla true means a single choice, and false lets several be toggled. For example, with
     * ids 5, 7, 9 and tag ["7"], position 2 starts selected; with fla false, a tap on position 3
     * gives tag ["7", "9"] and selection [2, 3].
     */
    public static void showfv(List<Education> getdata, FlowView fv, List<String> tag, boolean fla) {
        List<String> education = new ArrayList<>();
        // Local list of selected positions that hides the static select field; the click listener
        // keeps changing it across taps.
        List<Integer> select=new ArrayList<>();
        education.add("全部");
        for (int i = 0; i < getdata.size(); i++) {
            education.add(getdata.get(i).getName());
            for(int j=0;j<tag.size();j++){
                if((getdata.get(i).getId()+"").equals(tag.get(j))){
                    select.add(i+1);
                }
            }
        }
        // When no id in tag matches, position 0 ("全部") is shown as selected.
        if(select.size()==0){
            select.add(0);
        }
        fv.setAttr(R.color.texttwo, R.color.noselect).setSelectedAttr(R.color.textthree, R.color.select).
                addViewMutile(education.toArray(new String[]{}), R.layout.textview, select, 1, false).setUseGrid(true).setOneLineCount(4).setUseSelected(false);
        SupportMultipleScreensUtil.scale(fv);
        fv.setOnFlowClickListener(new OnFlowClickListener() {
            @Override
            public void onClickedView(View view, Object flowLayout, int position, int topPosition) {
                super.onClickedView(view, flowLayout, position, topPosition);
                // Choosing "全部" clears every chosen id and leaves only position 0 selected.
                if (position == 0) {
                    tag.clear();
                    select.clear();
                    select.add(0);
                } else if (fla) {
                    tag.clear();
                    select.clear();
                    tag.add(getdata.get(position - 1).getId() + "");
                    select.add(position);
                } else {
                    boolean isNew = true;
                    for (int i = 0; i < select.size(); i++) {
                        if (select.get(i) == position) {
                            // Removes the tapped item's id from tag and its index from select.
                            tag.remove(getdata.get(position - 1).getId() + "");
                            // remove(int) removes by index, not by value. When the last choice is
                            // removed, position 0 is selected again, so the view falls back to
                            // "全部".
                            select.remove(i);
                            if(select.size()==0){
                                select.add(0);
                            }
                            isNew = false;
                        }
                    }
                    // A new specific choice first drops the position-0 marker and then adds its
                    // own position.
                    for(int i=0;i<select.size();i++){
                        if(select.get(i)==0 && isNew){
                            select.remove(i);
                        }
                    }
                    if (isNew) {
                        tag.add(getdata.get(position - 1).getId() + "");
                        select.add(position);
                    }
                }
                // The tags are rebuilt from the same labels with the updated selection and then
                // rescaled.
                fv.addViewMutile(education.toArray(new String[]{}), R.layout.textview, select, 1, false);
                SupportMultipleScreensUtil.scale(fv);
            }
        });
    }

    /**
     * Shows list names as single-choice tags, four per line, and records the chosen indexes in
     * add, which the caller owns. An item starts selected when its min and max wage, turned into
     * strings, equal ling and dadan, so both of these must be non-null.
     */
    public static void showfvtwo(List<Select> list, FlowView fv, List<Integer> add, String ling, String dadan) {
        List<String> age = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            age.add(list.get(i).getName());
            if ((ling).equals(list.get(i).getMinwage() + "") && (dadan).equals(list.get(i).getMaxwage() + "")) {
                add.add(i);
            }
        }
        fv.setAttr(R.color.texttwo, R.color.noselect).setSelectedAttr(R.color.textthree, R.color.select).
                addViewMutile(age.toArray(new String[]{}), R.layout.textview, add, 1, false).setUseGrid(true).setOneLineCount(4).setUseSelected(false);
        SupportMultipleScreensUtil.scale(fv);
        fv.setOnFlowClickListener(new OnFlowClickListener() {
            @Override
            public void onClickedView(View view, Object flowLayout, int position, int topPosition) {
                super.onClickedView(view, flowLayout, position, topPosition);
                // Each tap replaces the selection with the tapped position alone, then rebuilds
                // the view with its full styling.
                add.clear();
                add.add(position);
                fv.setAttr(R.color.texttwo, R.color.noselect).setSelectedAttr(R.color.textthree, R.color.select).
                        addViewMutile(age.toArray(new String[]{}), R.layout.textview, add, 1, false).setUseGrid(true).setOneLineCount(4).setUseSelected(false);
                SupportMultipleScreensUtil.scale(fv);
            }
        });
    }

}
