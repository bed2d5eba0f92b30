/*
 * Describes how a résumé compares with others: competitor and viewer counts, a MatchGet result
 * with a match level, and three breakdowns by education, experience and wage. All three breakdowns
 * reuse the inner class education, each entry holding a label, a count, a percentage and a here
 * value.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 竞争力*
 */
public class CompetitivenessGet {
    private int competitor_total;//竞争人数
    private int looked_total;//查看本简历的HR数
    private MatchGet match_result;//匹配度结果
    /**
     * An int set independently of match_result; nothing here derives one from the other.
     */
    private int match_level;
    private List<education> statistics_education;
    /**
     * Typed by the same education class as statistics_education; only the field name tells the
     * breakdowns apart.
     */
    private List<education> statistics_experience;
    private List<education> statistics_wage;

    public int getCompetitor_total() {
        return competitor_total;
    }

    public void setCompetitor_total(int competitor_total) {
        this.competitor_total = competitor_total;
    }

    public int getLooked_total() {
        return looked_total;
    }

    public void setLooked_total(int looked_total) {
        this.looked_total = looked_total;
    }

    public MatchGet getMatch_result() {
        return match_result;
    }

    public void setMatch_result(MatchGet match_result) {
        this.match_result = match_result;
    }

    public int getMatch_level() {
        return match_level;
    }

    public void setMatch_level(int match_level) {
        this.match_level = match_level;
    }

    public List<education> getStatistics_education() {
        return statistics_education;
    }

    public void setStatistics_education(List<education> statistics_education) {
        this.statistics_education = statistics_education;
    }

    public List<education> getStatistics_experience() {
        return statistics_experience;
    }

    public void setStatistics_experience(List<education> statistics_experience) {
        this.statistics_experience = statistics_experience;
    }

    public List<education> getStatistics_wage() {
        return statistics_wage;
    }

    public void setStatistics_wage(List<education> statistics_wage) {
        this.statistics_wage = statistics_wage;
    }

    public class education implements Serializable {

        private String label;
        private int total;
        /**
         * A float, so a value like 33.3 keeps its fraction; this class does not fix whether the
         * scale is 0 to 1 or 0 to 100.
         */
        private float percent;
        /**
         * An int whose values this class does not define; 0 until set.
         */
        private int here;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public int getHere() {
            return here;
        }

        public void setHere(int here) {
            this.here = here;
        }

    }
}
