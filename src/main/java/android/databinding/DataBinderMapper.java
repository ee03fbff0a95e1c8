/*
 * Turns a layout tag string into its layout resource id, and a layout id plus root view into the
 * binding object for that layout. It also turns a binding-field index into its name. A caller can
 * read a root view's tag with getLayoutId, then pass the id and the view to getDataBinder, which
 * calls the matching binding class's static bind with the supplied component. Both methods cover
 * the same 32 layouts, so every nonzero id that getLayoutId returns has a case in getDataBinder.
 * Unknown input gives 0 from getLayoutId and null from either getDataBinder overload. The class
 * has no instance fields, so one instance can serve every lookup.
 */
package android.databinding;

import android.view.View;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.databinding.ActivityAddDiaryEntryBinding;
import com.garmerio.smokefree.databinding.ActivityChipInfoBinding;
import com.garmerio.smokefree.databinding.ActivityMoneyBinding;
import com.garmerio.smokefree.databinding.ActivitySavingUpBinding;
import com.garmerio.smokefree.databinding.RowCravingsChartBinding;
import com.garmerio.smokefree.databinding.RowCravingsGraphBinding;
import com.garmerio.smokefree.databinding.RowCravingsListBinding;
import com.garmerio.smokefree.databinding.RowCravingsMapBinding;
import com.garmerio.smokefree.databinding.RowCravingsRecommendsBinding;
import com.garmerio.smokefree.databinding.RowCravingsTipsBinding;
import com.garmerio.smokefree.databinding.RowDashboardAchievementsBinding;
import com.garmerio.smokefree.databinding.RowDashboardChipBinding;
import com.garmerio.smokefree.databinding.RowDashboardCustomBinding;
import com.garmerio.smokefree.databinding.RowDashboardHealthBinding;
import com.garmerio.smokefree.databinding.RowDashboardMissionsBinding;
import com.garmerio.smokefree.databinding.RowDashboardMoneySavedBinding;
import com.garmerio.smokefree.databinding.RowDashboardProPanelBinding;
import com.garmerio.smokefree.databinding.RowDashboardProgressBinding;
import com.garmerio.smokefree.databinding.RowDashboardQuestionnaireBinding;
import com.garmerio.smokefree.databinding.RowDashboardTimePanelBinding;
import com.garmerio.smokefree.databinding.RowDiaryHeaderBinding;
import com.garmerio.smokefree.databinding.RowDiaryItemBinding;
import com.garmerio.smokefree.databinding.RowMissionBinding;
import com.garmerio.smokefree.databinding.RowMissionsHeaderBinding;
import com.garmerio.smokefree.databinding.RowMissionsPromoBinding;
import com.garmerio.smokefree.databinding.RowSortingTitleBinding;
import com.garmerio.smokefree.databinding.ViewCongratsBinding;
import com.garmerio.smokefree.databinding.ViewExperimentInfoBinding;
import com.garmerio.smokefree.databinding.ViewQuizFiveBinding;
import com.garmerio.smokefree.databinding.ViewRatingPromptBinding;
import com.garmerio.smokefree.databinding.ViewSmokerDetailsBinding;
import com.garmerio.smokefree.databinding.ViewSmokerQuestionsBinding;

/**
 * Maps layout ids and layout tags to their generated binding classes.
 */
class DataBinderMapper {
    /**
     * Package-visible constant fixed at 19. Nothing in this class reads it, so changing it has no
     * effect on the lookups below.
     */
    final static int TARGET_MIN_SDK = 19;
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by exact match on layoutId and returns that class's bind(view,
     * bindingComponent) result unchanged. An id outside the 32 listed layouts, including the 0
     * that getLayoutId gives for an unknown tag, reaches the default branch and returns null.
     * Callers must check for null before using the result. The case labels are R.layout constants,
     * so adding a layout means adding a case here and a matching tag case in getLayoutId.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Never assigned. Every matched case returns directly, so this variable only carries the
        // null result for unmatched ids.
        ViewDataBinding binding = null;
        switch(layoutId) {
                    // Each case returns at once, so no break is needed and no case can fall into
                    // the next one. Removing a return would let control fall through and run the
                    // next layout's bind on the wrong view.
                    case  R.layout.activity_add_diary_entry: {
                                return ActivityAddDiaryEntryBinding.bind(view, bindingComponent);


            }
            case  R.layout.activity_saving_up: {
                                return ActivitySavingUpBinding.bind(view, bindingComponent);


            }
            case  R.layout.activity_money: {
                                return ActivityMoneyBinding.bind(view, bindingComponent);


            }
            case  R.layout.view_smoker_details: {
                return ViewSmokerDetailsBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_missions_promo: {
                                return RowMissionsPromoBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_questionnaire: {
                                return RowDashboardQuestionnaireBinding.bind(view, bindingComponent);


            }
            case  R.layout.view_experiment_info: {
                                return ViewExperimentInfoBinding.bind(view, bindingComponent);


            }
            case  R.layout.activity_chip_info: {
                                return ActivityChipInfoBinding.bind(view, bindingComponent);


            }
            case  R.layout.view_quiz_five: {
                                return ViewQuizFiveBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_cravings_recommends: {
                                return RowCravingsRecommendsBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_pro_panel: {
                                return RowDashboardProPanelBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_health: {
                                return RowDashboardHealthBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_custom: {
                                return RowDashboardCustomBinding.bind(view, bindingComponent);


            }
            case  R.layout.view_rating_prompt: {
                                return ViewRatingPromptBinding.bind(view, bindingComponent);


            }
            case  R.layout.view_smoker_questions: {
                                return ViewSmokerQuestionsBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_missions_header: {
                                return RowMissionsHeaderBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_time_panel: {
                                return RowDashboardTimePanelBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_money_saved: {
                                return RowDashboardMoneySavedBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_missions: {
                                return RowDashboardMissionsBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_chip: {
                                return RowDashboardChipBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_cravings_list: {
                                return RowCravingsListBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_cravings_map: {
                                return RowCravingsMapBinding.bind(view, bindingComponent);


            }
            case  R.layout.view_congrats: {
                                return ViewCongratsBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_cravings_chart: {
                                return RowCravingsChartBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_sorting_title: {
                                return RowSortingTitleBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_progress: {
                                return RowDashboardProgressBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_diary_item: {
                                return RowDiaryItemBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_cravings_graph: {
                                return RowCravingsGraphBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_dashboard_achievements: {
                                return RowDashboardAchievementsBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_cravings_tips: {
                                return RowCravingsTipsBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_mission: {
                                return RowMissionBinding.bind(view, bindingComponent);


            }
            case  R.layout.row_diary_header: {
                                return RowDiaryHeaderBinding.bind(view, bindingComponent);


            }
            // An empty default leaves binding as null, which the final return hands back.
            default: {              }
        }

        return binding;
    }

    /**
     * Overload for layouts bound from several root views. It returns null for every input, so none
     * of the layouts handled here can be bound through this path.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * Maps a root-view tag such as "layout/row_mission_0" to its layout id. A null tag returns 0
     * before hashCode is called, which avoids a NullPointerException. Only tags of the exact form
     * "layout/<name>_0" are recognised. The same name with any other suffix, or with different
     * case, returns 0. Worked example: "layout/view_congrats_0" hashes to one case label, equals
     * confirms the text, and R.layout.view_congrats comes back.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The hash is computed once, and the switch on it narrows 32 candidates to at most one
        // before any string comparison is done. Each case label must equal String.hashCode of the
        // tag checked inside it. If a tag is renamed, its label has to be recomputed, or that tag
        // will never reach its case.
        final int code = tag.hashCode();
        switch(code) {
                        case 2140059870 : {
                // Two different strings can share a hash, so equals confirms the full tag. A
                // string that collides with a case label but differs in text fails this test and
                // goes on to the break.
                if(tag.equals("layout/activity_add_diary_entry_0")) {
                    return R.layout.activity_add_diary_entry;
                }
                 // The break leaves the switch after a hash match whose text did not match. The
                 // method then returns 0, and control does not run into the next case's check.
                 break;
            }
            case -594560442 : {
                if(tag.equals("layout/activity_saving_up_0")) {
                    return R.layout.activity_saving_up;
                }
                 break;
            }
            case 656627590 : {
                if(tag.equals("layout/activity_money_0")) {
                    return R.layout.activity_money;
                }
                 break;
            }
            case 11968076 : {
                if(tag.equals("layout/view_smoker_details_0")) {
                    return R.layout.view_smoker_details;
                }
                 break;
            }
            case -1254311246 : {
                if(tag.equals("layout/row_missions_promo_0")) {
                    return R.layout.row_missions_promo;
                }
                 break;
            }
            case -331251041 : {
                if(tag.equals("layout/row_dashboard_questionnaire_0")) {
                    return R.layout.row_dashboard_questionnaire;
                }
                 break;
            }
            case 698741964 : {
                if(tag.equals("layout/view_experiment_info_0")) {
                    return R.layout.view_experiment_info;
                }
                 break;
            }
            case 1991114951 : {
                if(tag.equals("layout/activity_chip_info_0")) {
                    return R.layout.activity_chip_info;
                }
                 break;
            }
            case 959097016 : {
                if(tag.equals("layout/view_quiz_five_0")) {
                    return R.layout.view_quiz_five;
                }
                 break;
            }
            case -1750669784 : {
                if(tag.equals("layout/row_cravings_recommends_0")) {
                    return R.layout.row_cravings_recommends;
                }
                 break;
            }
            case 1585185966 : {
                if(tag.equals("layout/row_dashboard_pro_panel_0")) {
                    return R.layout.row_dashboard_pro_panel;
                }
                 break;
            }
            case -1600092318 : {
                if(tag.equals("layout/row_dashboard_health_0")) {
                    return R.layout.row_dashboard_health;
                }
                 break;
            }
            case 113516343 : {
                if(tag.equals("layout/row_dashboard_custom_0")) {
                    return R.layout.row_dashboard_custom;
                }
                 break;
            }
            case -1855989598 : {
                if(tag.equals("layout/view_rating_prompt_0")) {
                    return R.layout.view_rating_prompt;
                }
                 break;
            }
            case 1613005911 : {
                if(tag.equals("layout/view_smoker_questions_0")) {
                    return R.layout.view_smoker_questions;
                }
                 break;
            }
            case -348567668 : {
                if(tag.equals("layout/row_missions_header_0")) {
                    return R.layout.row_missions_header;
                }
                 break;
            }
            case 43970328 : {
                if(tag.equals("layout/row_dashboard_time_panel_0")) {
                    return R.layout.row_dashboard_time_panel;
                }
                 break;
            }
            case 1520781508 : {
                if(tag.equals("layout/row_dashboard_money_saved_0")) {
                    return R.layout.row_dashboard_money_saved;
                }
                 break;
            }
            case -1092412051 : {
                if(tag.equals("layout/row_dashboard_missions_0")) {
                    return R.layout.row_dashboard_missions;
                }
                 break;
            }
            case -253530478 : {
                if(tag.equals("layout/row_dashboard_chip_0")) {
                    return R.layout.row_dashboard_chip;
                }
                 break;
            }
            case -578776625 : {
                if(tag.equals("layout/row_cravings_list_0")) {
                    return R.layout.row_cravings_list;
                }
                 break;
            }
            case 259106061 : {
                if(tag.equals("layout/row_cravings_map_0")) {
                    return R.layout.row_cravings_map;
                }
                 break;
            }
            case -776836732 : {
                if(tag.equals("layout/row_sorting_title_0")) {
                    return R.layout.row_sorting_title;
                }
                 break;
            }
            case 1861577081 : {
                if(tag.equals("layout/view_congrats_0")) {
                    return R.layout.view_congrats;
                }
                 break;
            }
            case -663827329 : {
                if(tag.equals("layout/row_cravings_graph_0")) {
                    return R.layout.row_cravings_graph;
                }
                 break;
            }
            case -205095153 : {
                if(tag.equals("layout/row_cravings_chart_0")) {
                    return R.layout.row_cravings_chart;
                }
                 break;
            }
            case 1441570820 : {
                if(tag.equals("layout/row_diary_header_0")) {
                    return R.layout.row_diary_header;
                }
                 break;
            }
            case -962013773 : {
                if(tag.equals("layout/row_dashboard_progress_0")) {
                    return R.layout.row_dashboard_progress;
                }
                 break;
            }
            case 1196062314 : {
                if(tag.equals("layout/row_dashboard_achievements_0")) {
                    return R.layout.row_dashboard_achievements;
                }
                 break;
            }
            case -349833751 : {
                if(tag.equals("layout/row_cravings_tips_0")) {
                    return R.layout.row_cravings_tips;
                }
                 break;
            }
            case -2091699213 : {
                if(tag.equals("layout/row_mission_0")) {
                    return R.layout.row_mission;
                }
                 break;
            }
            case -1859798902 : {
                if(tag.equals("layout/row_diary_item_0")) {
                    return R.layout.row_diary_item;
                }
                 break;
            }
        }
        // 0 is the "no layout" result for a tag that is not null but is unknown. It can serve as a
        // sentinel because Android resource ids are never 0, and getDataBinder sends it to its
        // null default.
        return 0;
    }
    /**
     * Returns the name stored at index id in the lookup table, or null when id is out of range.
     * The table holds one entry, so id 0 gives "_all", while -1 and 1 both fail the bounds check
     * and give null. Checking id < 0 first keeps a negative index from raising
     * ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Keeping the table in a nested static class means it is built only when this holder class is
     * first used, which under Java class initialisation happens on the first call to
     * convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Index 0 is the only entry. The bounds check in convertBrIdToString reads this array's
         * length, so adding names here widens the accepted id range with no other change.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
