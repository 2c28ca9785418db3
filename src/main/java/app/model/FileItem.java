package app.model;

import java.io.Serializable;

/**
 * One saved scan: a .txt or .pdf file and the .jpg of the same base name, if there is one.
 */
public class FileItem implements Serializable {
    public String name;
    public String path;
    public String imagePath;
}
