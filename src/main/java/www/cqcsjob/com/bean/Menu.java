/*
 * Pairs an int icon with a name.
 */
package www.cqcsjob.com.bean;

public class Menu {
    private int icon;
    private String name;

    /**
     * Despite its name, add does not add to any collection. It only returns a new Menu with both
     * fields set.
     */
    public static Menu add(int icon, String name) {
        Menu menu = new Menu();
        menu.setIcon(icon);
        menu.setName(name);
        return menu;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
