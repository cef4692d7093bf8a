/*
 * Compile-time annotation processor that claims the SceneSdkDoLaunch, AutoAdLoader and
 * AutoComponentAdLoader annotations and hands the work to three sub-processors. init captures the
 * environment's type, element, filer and messager utilities, which must be set before process
 * runs. Each round then builds fresh DoLaunchProcessor2, AutoAdLoaderProcessor and
 * AdLoaderProcessor instances with those utilities. It runs them in that order on the same round
 * data.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;
import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public class SceneAnnotationProcessor extends AbstractProcessor {

    private Filer filer;
    private Messager messager;
    private Elements elementUtils;
    private Types typeUtils;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        // super.init stores the environment in AbstractProcessor; the fields below then copy out
        // the utilities that every delegate needs.
        super.init(processingEnv);

        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }


    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnvironment) {

        // The delegates are created anew each round, so any per-instance state they keep lasts for
        // only one round.
        DoLaunchProcessor2 doLaunchProcessor2 = new DoLaunchProcessor2(typeUtils, filer, elementUtils, messager);
        doLaunchProcessor2.process(annotations, roundEnvironment);

        AutoAdLoaderProcessor autoAdLoaderProcessor = new AutoAdLoaderProcessor(typeUtils, filer, elementUtils, messager);
        autoAdLoaderProcessor.process(annotations, roundEnvironment);

        AdLoaderProcessor adLoaderProcessor = new AdLoaderProcessor(typeUtils, filer, elementUtils, messager);
        adLoaderProcessor.process(annotations, roundEnvironment);
        // Returning true claims the supported annotations, so other processors are not asked to
        // handle them in this round.
        return true;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Declares support for the newest source level the running compiler knows, so newer
        // sources do not draw a version warning.
        return SourceVersion.latestSupported();
    }


    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // The set is rebuilt on each call, and javac matches these canonical names against the
        // annotations it finds in the sources.
        Set<String> supportAnnotations = new HashSet<>();
        supportAnnotations.add(SceneSdkDoLaunch.class.getCanonicalName());
        supportAnnotations.add(AutoAdLoader.class.getCanonicalName());
        supportAnnotations.add(AutoComponentAdLoader.class.getCanonicalName());
        return supportAnnotations;
    }
}
