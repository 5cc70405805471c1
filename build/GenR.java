/*
 * Turns a symbol list into per-package R.java sources. The main file is read once into a map keyed
 * by class and name. Each package argument then picks keys from that map: either all of them, or
 * those its own file also names. So every written value comes from the main file. Packages are
 * processed in name order, nested classes are sorted by name, and members follow the main file's
 * order.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/**
 * Writes R.java classes from aapt's R.txt. Usage: GenR <R.txt> <outDir> <pkg>=ALL|<lib R.txt> ...
 * A package given ALL gets every symbol; a library package gets the names its own R.txt lists, with the app's ids.
 * Several entries for one package are merged.
 */
public class GenR {
    record Sym(String type, String cls, String name, String value) {}

    public static void main(String[] args) throws IOException {
        Map<String, Sym> all = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            Sym s = parse(line);
            // The key is "cls/name", e.g. "id/title"; a repeated key replaces the earlier symbol
            // but keeps its first position.
            if (s != null) all.put(s.cls + "/" + s.name, s);
        }
        Path out = Path.of(args[1]);
        Map<String, Set<String>> wanted = new TreeMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            Set<String> keys = wanted.computeIfAbsent(kv[0], k -> new LinkedHashSet<>());
            if (kv[1].equals("ALL")) {
                keys.addAll(all.keySet());
            } else {
                Path p = Path.of(kv[1]);
                // The package is already registered above, so it still gets an R.java, with no
                // classes if no other entry adds keys.
                if (!Files.exists(p)) continue;
                for (String line : Files.readAllLines(p)) {
                    Sym s = parse(line);
                    if (s != null && all.containsKey(s.cls + "/" + s.name)) keys.add(s.cls + "/" + s.name);
                }
            }
        }
        for (Map.Entry<String, Set<String>> e : wanted.entrySet()) {
            Map<String, List<Sym>> byClass = new TreeMap<>();
            for (String k : e.getValue()) {
                Sym s = all.get(k);
                byClass.computeIfAbsent(s.cls, c -> new ArrayList<>()).add(s);
            }
            StringBuilder sb = new StringBuilder("/* Generated from aapt's R.txt by build/GenR.java. */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, List<Sym>> c : byClass.entrySet()) {
                sb.append("  public static final class ").append(c.getKey()).append(" {\n");
                for (Sym s : c.getValue()) {
                    sb.append("    public static final ").append(s.type).append(' ').append(s.name).append(" = ")
                            .append(s.type.equals("int[]") ? s.value.replace("{", "{ ") : s.value).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package a.b is written to outDir/a/b/R.java, and an existing file there is replaced.
            Path dir = out.resolve(e.getKey().replace('.', '/'));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("R.java"), sb);
        }
    }

    static Sym parse(String line) {
        // At most four fields, so the value keeps its spaces; blank or short lines give null and
        // are skipped.
        String[] p = line.trim().split(" ", 4);
        if (p.length < 4) return null;
        return new Sym(p[0], p[1], p[2], p[3]);
    }
}
