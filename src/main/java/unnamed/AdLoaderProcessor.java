/*
 * Collects the classes carrying AutoComponentAdLoader in a processing round and writes one
 * generated Java source per ad source through the Filer. process groups the annotated classes by
 * the annotation's adSource, then by its adType, and gathers every qualified class name into one
 * shared import set. writeSourceFile builds the source text in a StringBuilder from StringCipher
 * fragments, the import set and one block per adType entry, then writes it out. Messager reports
 * progress notes and errors. A repeated adType within one ad source aborts the round with an
 * IllegalArgumentException.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

/**
 * Uses the messager and filerUtils members inherited from BaseProcessor; the constructor only
 * forwards its four utilities to it.
 */
public class AdLoaderProcessor extends BaseProcessor {

    public AdLoaderProcessor(Types typesUtils, Filer filerUtils, Elements elements, Messager messager) {
        super(typesUtils, filerUtils, elements, messager);
    }

    // Generates one source file per ad source that maps each ad type to its loader class.
    private boolean writeSourceFile(String adSource, Map<Integer, String> adType, Set<String> impts) {
        // The class name wraps adSource in fixed fragments, and the package path uses its
        // lower-cased form, so two ad sources differing only in case share a package but still get
        // distinct class names.
        String clz = StringCipher.encrypt("") + adSource + StringCipher.encrypt("");
        StringBuilder sb = new StringBuilder();
        String classPath = StringCipher.encrypt("") + adSource.toLowerCase() + StringCipher.encrypt("");
        sb.append(StringCipher.encrypt("")).append(classPath).append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        // The import set holds every annotated class from all ad sources, so each generated file
        // imports all loaders, not only its own; HashSet iteration order is unspecified, so import
        // order may differ between builds.
        for (String imp : impts) {
            sb.append(String.format(StringCipher.encrypt(""), imp));
        }

        sb.append(String.format(StringCipher.encrypt(""), clz));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));

        messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt("") + adSource);
        sb.append(String.format(StringCipher.encrypt(""), adSource));
        sb.append(StringCipher.encrypt(""));

        // One block is appended per adType entry; the entries come from a HashMap, so block order
        // is not guaranteed to follow the adType values.
        for (Map.Entry<Integer, String> weightEntry : adType.entrySet()) {

            int type = weightEntry.getKey();
            String name = weightEntry.getValue();

            sb.append(String.format(StringCipher.encrypt(""), type));
            sb.append(String.format(StringCipher.encrypt(""), name));
            sb.append(StringCipher.encrypt(""));
            sb.append(StringCipher.encrypt(""));
        }

        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));
        sb.append(StringCipher.encrypt(""));

        String code = sb.toString();
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt("") + clz + StringCipher.encrypt(""));
            // The Filer throws if the same type name was already created in this run; any
            // exception here is reported as an ERROR and makes the method return false.
            JavaFileObject source = filerUtils.createSourceFile(classPath + StringCipher.encrypt("") + clz);

            Writer writer = source.openWriter();
            writer.write(code);
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt("") + clz + StringCipher.encrypt(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // With no annotated elements the method returns false, so it does not claim the annotation
        // types this round.
        Set<? extends Element> rountElements = roundEnv.getElementsAnnotatedWith(AutoComponentAdLoader.class);
        if (rountElements.isEmpty()) {
            return false;
        }

        Map<String, Map<Integer, String>> adSourceCache = new HashMap<>();
        Set<String> imports = new HashSet<>();

        for (Element element : rountElements) {
            // Non-class elements get an ERROR diagnostic, which fails the compilation, and are
            // skipped rather than stopping the loop.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringCipher.encrypt(""),
                        AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;

            // The qualified name is added before the duplicate check, so it is collected even for
            // a class that then throws.
            imports.add(typeElement.getQualifiedName().toString());

            AutoComponentAdLoader annotation = element.getAnnotation(AutoComponentAdLoader.class);
            String adSource = annotation.adSource();
            int adType = annotation.adType();
            // Each ad source gets its inner adType map created on first sight.
            Map<Integer, String> adTypes = adSourceCache.get(adSource);
            if (adTypes == null) {
                adTypes = new HashMap<>();
                adSourceCache.put(adSource, adTypes);
            }
            // Example: two classes both declaring the same adSource and adType 3 make the second
            // one throw here; since writing happens after this loop, no file is written for any ad
            // source.
            if (adTypes.containsKey(adType)) {
                throw new IllegalArgumentException(String.format(StringCipher.encrypt(""),
                        AutoComponentAdLoader.class.getSimpleName(), adSource, adType));
            }
            // Only the simple name is stored; the generated code can refer to it by that name
            // because the qualified name is in the import set.
            adTypes.put(adType, typeElement.getSimpleName().toString());
        }
        boolean res = false;
        for (Map.Entry<String, Map<Integer, String>> sortedEntry : adSourceCache.entrySet()) {
            // The non-short-circuit |= tries every ad source even after one fails, and the result
            // is true if at least one file was written.
            res |= writeSourceFile(sortedEntry.getKey(), sortedEntry.getValue(), imports);
        }
        return res;
    }
}
