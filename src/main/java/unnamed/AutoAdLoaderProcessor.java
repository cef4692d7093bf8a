/*
 * Annotation processor step that gathers every class marked with AutoAdLoader, groups their simple
 * names first by the annotation's adSource and then by adType, and writes one generated Java
 * source file from those groups. Validation comes first: non-class targets get an error diagnostic
 * and are skipped, and a repeated adType within one adSource stops the round with an exception.
 * The text is built in a StringBuilder from fixed fragments, plus formatted lines for each
 * collected qualified name, each source and each type. It is then handed to the Filer, while
 * messager reports progress and failures.
 */
package unnamed;

import static com.obraren.app.StringCipher.encrypt;

import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;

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

public class AutoAdLoaderProcessor extends BaseProcessor {
    public AutoAdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // 所有使用AutoAdLoader注解的元素
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);
        // With no annotated elements in this round, nothing is collected or written and false is
        // returned.
        if (elements.isEmpty()) {
            return false;
        }

        // 广告源 -> (广告类型 -> 类名)
        Map<String, Map<Integer, String>> adLoaderMap = new HashMap<>();

        // 所有使用AutoAdLoader注解的类
        Set<String> packages = new HashSet<>();
        for (Element element : elements) {
            // Only classes are accepted; an interface, enum or method carrying the annotation gets
            // an error diagnostic and adds nothing to either collection.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR,
                        String.format(encrypt(""),
                                AutoAdLoader.class.getSimpleName()));
                continue;
            }
            // 元素类
            TypeElement typeElement = (TypeElement) element;
            // 记录类的全限定名
            packages.add(typeElement.getQualifiedName().toString());

            AutoAdLoader autoAdLoader = element.getAnnotation(AutoAdLoader.class);
            String adSource = autoAdLoader.adSource();
            int adType = autoAdLoader.adType();

            // 获取同一广告源管理的广告类型与映射的集合
            Map<Integer, String> map = adLoaderMap.get(adSource);

            // The inner map for a source is created when that source is first seen, so later
            // classes with the same adSource add to the same map.
            if (null == map) {
                // 如果一个广告源下还没有广告类型，那么就创建集合
                map = new HashMap<>();

                // 将集合放入广告源的集合中
                adLoaderMap.put(adSource, map);
            }

            // 同一广告源下adType重复时抛异常
            if (map.containsKey(adType)) {
                // For example, if two classes both declare adSource a and adType 1, the first is
                // stored and the second throws here, ending the whole round before any file is
                // written.
                throw new IllegalArgumentException(
                        String.format(encrypt(""),
                                AutoAdLoader.class.getSimpleName(),
                                adSource,
                                adType));
            }

            // 存入map
            map.put(adType, typeElement.getSimpleName().toString());
        }

        ///////////////////////////////////   文件生成   ///////////////////////////////////

        String generatedClassName = encrypt("");

        // 生成文件内容
        StringBuilder sb = new StringBuilder();
        sb.append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""));

        // Each collected qualified name yields one formatted line; the set holds each name once,
        // and its iteration order is unspecified.
        for (String pgk : packages) {
            sb.append(String.format(encrypt(""), pgk));
        }

        sb.append(String.format(encrypt(""), generatedClassName))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""));

        // Sources, and the adType entries inside each, come out in HashMap iteration order, which
        // is not sorted. Each source gets an opening fragment, then one formatted block per adType
        // naming its loader class, then closing fragments.
        for (Map.Entry<String, Map<Integer, String>> adSourceTypeEntry : adLoaderMap.entrySet()) {
            String adSource = adSourceTypeEntry.getKey();
            messager.printMessage(Diagnostic.Kind.NOTE, encrypt("") + adSource);
            Map<Integer, String> adTypeClassMap = adSourceTypeEntry.getValue();
            sb.append(String.format(encrypt(""), adSource))
                    .append(encrypt(""));
            for (Map.Entry<Integer, String> entry : adTypeClassMap.entrySet()) {
                Integer adType = entry.getKey();
                String adLoaderClassName = entry.getValue();
                sb.append(String.format(encrypt(""), adType))
                        .append(String.format(encrypt(""),
                                adLoaderClassName))
                        .append(encrypt(""))
                        .append(encrypt(""));
            }

            sb.append(encrypt(""))
                    .append(encrypt(""))
                    .append(encrypt(""));
        }

        sb.append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""))
                .append(encrypt(""));

        // Any exception while creating or writing the file is reported as an error diagnostic
        // carrying its message, and the round returns false; otherwise it returns true.
        try {
            messager.printMessage(Diagnostic.Kind.NOTE,
                    encrypt(""));
            JavaFileObject jfo = filer.createSourceFile(encrypt("") + generatedClassName);
            Writer writer = jfo.openWriter();
            writer.write(sb.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE,
                    encrypt(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }

        return true;
    }
}
